/*
 * Opens another screen by passing the call to OutlineHelper, and reports a failure twice: to the
 * log under the tag mds with the exception, and to the user as a toast.
 */
package app.common.shared.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import common.outline.support.helper.OutlineHelper;

public class ActivityLauncher {

    public static void start(Activity activity, Class<?> target) {
        OutlineHelper.start(activity, target);
    }

    // duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
    public static void showError(Exception e, Activity activity, String msg, int duration) {
        Log.e("mds", msg, e);
        Toast.makeText(activity, msg, duration).show();
    }
}
