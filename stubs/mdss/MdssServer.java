/*
 * Stand-in for the app's own server (mdss), which can't be had: a small working replacement that
 * listens on this machine only. It signs in (any mobile with a non-empty password, giving a token),
 * cancels accounts, keeps each user's collection in memory (submit, update and delete by id, at most
 * MAX_RECORDS a user), checks the token and the request's sign, answers the newest version of the app
 * and serves package files from a folder. Replies are JSON with r_code (0 = done).
 *
 * Start: java stubs/mdss/MdssServer.java [port] [packages folder] [newest version]
 */
package mdss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class MdssServer {
    public static final int DONE = 0, BAD_REQUEST = 1, LOGIN_EXPIRED = 2, BAD_SIGN = 3, NOT_FOUND = 4, FULL = 15;
    public static final int MAX_RECORDS = 7000;

    // The newest positions of 案例交流, 练习 and 我的消息, which sign-in hands out.
    public static volatile long sampleLatest, practiceLatest, noteLatest;
    public static volatile int newestVersion = 1;
    public static volatile String packageFile = "mds_liuyao.apk";

    // mobile -> token, and mobile -> (id -> record)
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();
    public static final Map<String, Map<Integer, String>> collections = new ConcurrentHashMap<>();
    static final AtomicInteger nextId = new AtomicInteger(1);
    static HttpServer server;

    public static void main(String[] args) throws IOException {
        if (args.length > 2) {
            newestVersion = Integer.parseInt(args[2]);
        }
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089, args.length > 1 ? args[1] : "packages");
        System.out.println("mdss stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    // Starts the server once in this JVM; later calls do nothing.
    public static synchronized void start(int port, String packagesFolder) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/mdss/user/Login", MdssServer::login);
        route("/mdss/user/ZhuXiao", form -> withLogin(form, false, MdssServer::cancel));
        route("/mdss/collection/SubmitCollection", form -> withLogin(form, true, MdssServer::submit));
        route("/mdss/collection/UpdateCollection", form -> withLogin(form, true, MdssServer::update));
        route("/mdss/collection/DeleteCollection", form -> withLogin(form, false, MdssServer::delete));
        route("/mdss/app/Version", form -> "{\"r_code\":0,\"version\":" + newestVersion
                + ",\"file\":\"" + packageFile + "\"}");
        server.createContext("/mdss/files/", exchange -> sendFile(exchange, Paths.get(packagesFolder)));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void route(String path, Function<Map<String, String>, String> handler) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, 200, handler.apply(parseForm(body)).getBytes(StandardCharsets.UTF_8));
        });
    }

    // The form's fields; "signed" tells whether the sign at its end is the MD5 of all before it.
    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int signAt = body.lastIndexOf("&sign=");
        form.put("signed", Boolean.toString(signAt >= 0 && md5(body.substring(0, signAt)).equals(form.get("sign"))));
        return form;
    }

    static String login(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        if (mobile.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return code(BAD_REQUEST);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(mobile, token);
        return "{\"r_code\":0,\"token\":\"" + token + "\",\"member\":false,\"sample_latest\":" + sampleLatest
                + ",\"practice_latest\":" + practiceLatest + ",\"note_latest\":" + noteLatest + "}";
    }

    static String withLogin(Map<String, String> form, boolean signed, Function<Map<String, String>, String> action) {
        String token = tokens.get(form.getOrDefault("mobile", ""));
        if (token == null || !token.equals(form.get("token"))) {
            return code(LOGIN_EXPIRED);
        }
        if (signed && !Boolean.parseBoolean(form.get("signed"))) {
            return code(BAD_SIGN);
        }
        return action.apply(form);
    }

    static String cancel(Map<String, String> form) {
        tokens.remove(form.get("mobile"));
        collections.remove(form.get("mobile"));
        return code(DONE);
    }

    static String submit(Map<String, String> form) {
        Map<Integer, String> records = collections.computeIfAbsent(form.get("mobile"), m -> new ConcurrentHashMap<>());
        if (records.size() >= MAX_RECORDS) {
            return code(FULL);
        }
        int id = nextId.getAndIncrement();
        records.put(id, form.getOrDefault("record", ""));
        return "{\"r_code\":0,\"id\":" + id + "}";
    }

    static String update(Map<String, String> form) {
        Map<Integer, String> records = collections.getOrDefault(form.get("mobile"), new HashMap<>());
        Integer id = parseId(form);
        if (id == null || records.replace(id, form.getOrDefault("record", "")) == null) {
            return code(NOT_FOUND);
        }
        return code(DONE);
    }

    static String delete(Map<String, String> form) {
        Map<Integer, String> records = collections.getOrDefault(form.get("mobile"), new HashMap<>());
        Integer id = parseId(form);
        return code(id == null || records.remove(id) == null ? NOT_FOUND : DONE);
    }

    static Integer parseId(Map<String, String> form) {
        try {
            return Integer.valueOf(form.getOrDefault("id", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String code(int rCode) {
        return "{\"r_code\":" + rCode + "}";
    }

    static void sendFile(HttpExchange exchange, Path folder) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/mdss/files/".length());
        Path file = folder.resolve(name);
        if (name.contains("/") || name.startsWith(".") || !Files.isRegularFile(file)) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file));
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
