package app.liuyao.core.lib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A screen that talks to the server: a request runs on a worker thread, and its end comes back on
 * the main thread as onRequestFinished, with the reply in getResponse(), or as onRequestFailed.
 */
public abstract class BaseActivity extends Activity {
    public ServerConfig server;
    /**
     * Starts empty, not null, so getResponse before any reply gives "".
     */
    public String response = "";
    public ProgressDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        server = new ServerConfig(this);
    }

    public abstract void onRequestFinished();

    public abstract void onRequestFailed();

    public String getResponse() {
        return response;
    }

    public void sendRequest(String url, String params) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The request runs off the main thread, where Android refuses network access; the result
        // is posted back so the callbacks may touch views.
        new Thread(() -> {
            boolean finished = post(url, params);
            mainHandler.post(() -> endRequest(finished));
        }).start();
    }

    public boolean post(String url, String params) {
        try {
            // Set on the worker thread before the result is posted, so onRequestFinished reads
            // this reply.
            response = NetworkUtil.post(url, params);
            return true;
        } catch (IOException e) {
            // Only an IOException becomes onRequestFailed; any other exception ends the thread
            // with no callback.
            Log.v("mds", "request failed: " + url, e);
            return false;
        }
    }

    public void endRequest(boolean finished) {
        // Dismissed before the callbacks, so a callback that starts another signed request keeps
        // its new dialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        if (finished) {
            onRequestFinished();
        } else {
            onRequestFailed();
        }
    }

    // Adds the sign (MD5 of signSource) and shows waitMessage, unless it is empty, while it runs.
    public void sendSignedRequest(String url, String params, String signSource, String waitMessage) {
        if (waitMessage.length() > 0) {
            waitDialog = ProgressDialog.show(this, "", waitMessage);
        }
        sendRequest(url, params + "&sign=" + md5(signSource));
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x puts back leading zeros, e.g. a digest
            // starting 0x0f still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
