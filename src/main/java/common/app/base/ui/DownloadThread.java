/*
 * Runs one download off the main thread. It opens the url through NetworkUtil, copies the body
 * into the file at path, and then reports once through DownloadState.finish, which moves the
 * report to the main thread.
 */
package common.app.base.ui;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.liuyao.core.lib.base.NetworkUtil;

// Downloads url into path, then hands the saved path, or null when it failed, to the state.
public class DownloadThread extends Thread {
    public DownloadState state;
    public String url;
    public String path;

    public DownloadThread(DownloadState state, String url, String path) {
        this.state = state;
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = NetworkUtil.open(url);
            // Any status other than 200, redirects included, is turned into an IOException so that
            // it takes the failure path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                NetworkUtil.copy(in, out);
            }
            state.finish(path);
        } catch (IOException e) {
            Log.v("mds", "download failed: " + url, e);
            // Removes a partly written file; if the file was never created, delete just returns
            // false.
            new File(path).delete();
            state.finish(null);
        }
    }
}
