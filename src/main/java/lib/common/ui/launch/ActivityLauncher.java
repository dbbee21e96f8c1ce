/*
 * Static wrappers over OutlineHelper.start; launch and launchDirect have identical bodies, both
 * starting the target screen.
 */
package lib.common.ui.launch;

import android.app.Activity;

import common.outline.support.helper.OutlineHelper;

public class ActivityLauncher {

    public static void launch(Activity activity, Class<?> target) {
        OutlineHelper.start(activity, target);
    }

    public static void launchDirect(Activity activity, Class<?> target) {
        OutlineHelper.start(activity, target);
    }
}
