/*
 * Keeps the signed-in account in a private SharedPreferences file and mirrors it in static fields,
 * which isLoggedIn reloads from the file on every call. saveLogin and clearLogin rewrite the file
 * and then call isLoggedIn, so the fields match what was just committed. checkLogin gates an
 * action: with no token it toasts and starts ULogin. The mark*Read methods copy the latest
 * positions loaded with the login into a Properties file found through ImageSaver, one key per
 * list.
 */
package lib.app.main.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.example.mls.mdsliuyao.us.ULogin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import common.outline.support.helper.OutlineHelper;

/**
 * The stored login, and the newest positions of 案例交流, 练习 and 我的消息 that came with it.
 * The positions already read are kept in the param file, under the keys below.
 */
public class NetworkUtil {
    /**
     * Name of the SharedPreferences file that holds mobile, token, member and the three latest
     * positions.
     */
    public static final String LOGIN_FILE = "mds_login";
    public static final String sampleKey = "sample_position";
    public static final String practiceKey = "practice_position";
    public static final String noteKey = "note_position";

    public static String userMobile = "";
    public static String token = "";
    public static boolean member = false;
    /**
     * Set only by isLoggedIn; each is 0 when no login is stored, since 0 is the getLong default.
     */
    public static long sampleLatest, practiceLatest, noteLatest;
    public static boolean sampleNew, practiceNew, noteNew;

    // Loads the stored login and says whether there is one.
    public static boolean isLoggedIn(Context context) {
        SharedPreferences login = context.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE);
        userMobile = login.getString("mobile", "");
        token = login.getString("token", "");
        member = login.getBoolean("member", false);
        sampleLatest = login.getLong("sample_latest", 0);
        practiceLatest = login.getLong("practice_latest", 0);
        noteLatest = login.getLong("note_latest", 0);
        // Logged in rests on a non-empty token alone; mobile and member play no part.
        return token.length() > 0;
    }

    // Stores the login from the server's sign-in reply.
    public static void saveLogin(Context context, String mobile, JSONObject reply) throws JSONException {
        // Every reply value is read before commit, so a reply missing any key throws JSONException
        // and nothing is written.
        context.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile)
                .putString("token", reply.getString("token"))
                .putBoolean("member", reply.getBoolean("member"))
                .putLong("sample_latest", reply.getLong("sample_latest"))
                .putLong("practice_latest", reply.getLong("practice_latest"))
                .putLong("note_latest", reply.getLong("note_latest"))
                .commit();
        // Reload the statics from the file just committed so token, member and the positions are
        // current for the caller.
        isLoggedIn(context);
    }

    public static void clearLogin(Context context) {
        // clear removes every key, so the reload below sets mobile and token to empty, member to
        // false and the positions to 0.
        context.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE).edit().clear().commit();
        isLoggedIn(context);
    }

    // true when logged in; else says so and opens the sign-in screen.
    public static boolean checkLogin(Activity activity) {
        if (isLoggedIn(activity)) {
            return true;
        }
        // A false result means the caller should stop; the user has already been told and sent to
        // ULogin.
        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        OutlineHelper.start(activity, ULogin.class);
        return false;
    }

    /**
     * Writes sampleLatest as last loaded by isLoggedIn; before any load that is the default 0.
     */
    public static void markSampleRead() {
        markRead(sampleKey, sampleLatest);
    }

    public static void markPracticeRead() {
        markRead(practiceKey, practiceLatest);
    }

    public static void markNoteRead() {
        markRead(noteKey, noteLatest);
    }

    // Stores the newest position under its key in the param file.
    public static void markRead(String key, long position) {
        // The param file is located afresh through a new ImageSaver on each call.
        File paramFile = new File(new ImageSaver().getFilePath("param"));
        Properties prop = new Properties();
        try {
            // Existing entries are loaded first so writing one key keeps the other positions
            // already stored.
            if (paramFile.exists()) {
                try (InputStream in = new FileInputStream(paramFile)) {
                    prop.load(in);
                }
            }
            // Stored as decimal text, e.g. a sampleLatest of 5 becomes sample_position=5.
            prop.setProperty(key, Long.toString(position));
            // FileOutputStream truncates the file, so the whole property set is written back.
            try (OutputStream out = new FileOutputStream(paramFile)) {
                prop.store(out, null);
            }
        } catch (IOException e) {
            // A read or write failure is only logged; the caller gets no signal.
            Log.v("mds", "param file not saved", e);
        }
    }
}
