/*
 * Gives plain HTTP helpers: a connectivity check, a form POST that returns the reply body as UTF-8
 * text, and the shared handling of the server's login-expired code. post relies on open for the
 * timeouts and on copy to read the reply.
 */
package app.liuyao.core.lib.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtil {
    // The server's r_code for a login that has expired or been replaced.
    public static final int LOGIN_EXPIRED = 2;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    // Handles the error codes that any request can get; false for the others.
    public static boolean handleErrorCode(int code, Activity activity) {
        // Only LOGIN_EXPIRED is handled. The stored login is cleared and then checkLogin is
        // called; any other code returns false, leaving it to the caller.
        if (code != LOGIN_EXPIRED) {
            return false;
        }
        NetworkChecker.clearLogin(activity);
        NetworkChecker.checkLogin(activity);
        return true;
    }

    // POSTs the form params and returns the body of the reply.
    public static String post(String url, String params) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and its stream closed before the reply is read. A null params sends
        // an empty body.
        try (OutputStream out = connection.getOutputStream()) {
            out.write((params == null ? "" : params).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For an error status, getInputStream throws IOException, so a failed request reaches the
        // caller as that exception and not as a body.
        try (InputStream in = connection.getInputStream()) {
            copy(in, body);
        }
        return body.toString("UTF-8");
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting gives up after 5 s and each read after 15 s, each time with an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        return connection;
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // The loop stops at the first read that returns no bytes, which is -1 at the end of the
        // stream.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
