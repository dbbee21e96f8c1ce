/*
 * start opens the target activity with a plain explicit intent; join concatenates two strings, and
 * a null one becomes "null".
 */
package common.outline.support.helper;

import android.app.Activity;
import android.content.Intent;

public class OutlineHelper {

    public static void start(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static String join(String a, String b) {
        return a + b;
    }
}
