package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdsliuyao.R;
import com.example.mls.mdsliuyao.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mdss.MdssServer;

/**
 * Example, the host's part only: starts the app under Robolectric from its launcher Welcome, with
 * the server replacement of stubs/ running, and prints what the screen that it reaches shows.
 * Run: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The server replacement is started before any activity is built, so it is already
        // listening from the app's first step.
        MdssServer.start(18089, "target/packages");
        Activity welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // Robolectric records a started activity instead of running it; this is null if Welcome
        // started nothing, and the next line then throws.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The screen is built with the same intent, so it gets whatever extras Welcome put in.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen, next).setup().get());
    }

    public static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), screen);
    }

    // Each shown text on a line of its own, but a horizontal row's texts, and its yin (- -) and yang (---) lines, on one.
    static void print(View view, Activity screen) {
        // A horizontal LinearLayout is not descended into; shown() prints it as one line.
        if (view instanceof ViewGroup && !(view instanceof LinearLayout
                && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        } else if (!shown(view, screen).isEmpty()) {
            System.out.println(shown(view, screen));
        }
    }

    static String shown(View view, Activity screen) {
        if (!view.isShown()) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable.ConstantState state = ((ImageView) view).getDrawable().getConstantState();
            // Drawables loaded from one resource share a ConstantState, so == tells a yin line
            // from a yang line; any other image gives nothing.
            return state == screen.getDrawable(R.drawable.yinyao).getConstantState() ? "- -"
                    : state == screen.getDrawable(R.drawable.yangyao).getConstantState() ? "---" : "";
        }
        String line = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // trim drops the space an empty child leaves, e.g. joining "" and "a" gives "a", not "
            // a".
            line = (line + " " + shown(((ViewGroup) view).getChildAt(i), screen)).trim();
        }
        return line;
    }
}
