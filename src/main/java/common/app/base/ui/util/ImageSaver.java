package common.app.base.ui.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * The app's folder on external storage, mds_paipan/, where pictures, downloads and databases go.
 */
public class ImageSaver {
    /**
     * The folder path ends with a slash, so a file name can be appended directly.
     */
    public String storageDir = Environment.getExternalStorageDirectory().getPath() + "/mds_paipan/";

    // Makes the folder that the path is in, and returns the path.
    public String resolvePath(String path) {
        File folder = new File(path).getParentFile();
        // A failed mkdirs is only logged. The path is still returned, and the later write is what
        // fails.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log.v("mds", "mkdirs failed: " + folder);
        }
        return path;
    }
}
