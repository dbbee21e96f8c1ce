package lib.app.main.view;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.liuyao.core.lib.base.NetworkUtil;
import common.app.base.ui.DownloadThread;
import common.app.base.ui.util.ImageSaver;
import common.app.base.ui.util.ServerConfig;

/**
 * Asks the server for the newest version of the app and downloads its package into the storage
 * folder. A failed check or download goes to the callback.
 */
public class AppUpdater {
    public Context context;
    public UpdaterCallback callback;
    public int newestVersion = 0;
    public String packageFile = "";

    public AppUpdater(Context context) {
        this.context = context;
    }

    // Fetches the newest version; false, after telling the callback, when that fails.
    public boolean check() {
        try {
            // The request has an empty body; the reply carries the version and the file name.
            String reply = NetworkUtil.post(new ServerConfig(context).serverHost + "/mdss/app/Version", "");
            JSONObject version = new JSONObject(reply);
            newestVersion = version.getInt("version");
            packageFile = version.getString("file");
            return true;
        } catch (IOException | JSONException e) {
            // finish(null) is the same failure signal that DownloadThread sends for a failed
            // download.
            callback.finish(null);
            return false;
        }
    }

    public boolean hasNewVersion() {
        try {
            // Compared with the installed versionCode; an equal version counts as up to date.
            return newestVersion > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, no update is offered.
            return false;
        }
    }

    /**
     * Needs a successful check first, because packageFile is empty before that.
     */
    public void download() {
        ImageSaver saver = new ImageSaver();
        String url = new ServerConfig(context).serverHost + "/mdss/files/" + packageFile;
        // The package is saved under the server's file name; for example, file x.apk goes to
        // mds_paipan/x.apk.
        new DownloadThread(callback, url, saver.resolvePath(saver.storageDir + packageFile)).start();
    }
}
