/*
 * Static wrappers over OutlineHelper: launch starts the target screen from the activity, append
 * joins two strings.
 */
package lib.common.base.util;

import android.app.Activity;

import common.outline.support.helper.OutlineHelper;

public class ActivityLauncher {

    public static void launch(Activity activity, Class<?> target) {
        OutlineHelper.start(activity, target);
    }

    public static String append(String a, String b) {
        return OutlineHelper.join(a, b);
    }
}
