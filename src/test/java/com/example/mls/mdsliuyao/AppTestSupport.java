/*
 * Shared Robolectric base for the app tests. Before each test it starts MdssServer on port 18089
 * with target/packages and clears the server positions and the static login and question state.
 * The helpers start screens, read the next started intent, click and then drain the main looper,
 * read the last toast, poll until worker threads finish and sign in through ULogin.
 */
package com.example.mls.mdsliuyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.mls.mdsliuyao.us.ULogin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.liuyao.core.lib.base.AppState;
import app.liuyao.core.lib.gua.QuestionState;
import lib.app.main.view.util.NetworkUtil;
import mdss.MdssServer;

/** Runs the screens under Robolectric, with the server replacement of stubs/ in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Directory handed to MdssServer.start, created before each start.
     */
    public static final File PACKAGES = new File("target/packages");

    @Before
    public void resetApp() throws Exception {
        PACKAGES.mkdirs();
        MdssServer.start(18089, PACKAGES.getPath());
        MdssServer.sampleLatest = MdssServer.practiceLatest = MdssServer.noteLatest = 0;
        NetworkUtil.userMobile = NetworkUtil.token = "";
        NetworkUtil.member = false;
        AppState.reloadFlag = 0;
        QuestionState.question = QuestionState.note = "";
        QuestionState.withQuestion = QuestionState.networkMode = false;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    // The screen that from started last, which must be expected, brought up.
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the oldest intent not yet taken, so successive calls check
        // screens in start order; if none was started, next is null and this line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The started intent itself is used so the new screen sees what its opener put in it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // null when from started nothing, which lets callers assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Draining the looper lets work posted by the click run before the caller asserts.
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds, as the app's worker threads finish.
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep, roughly ten seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static void signIn(String mobile) throws InterruptedException {
        ULogin login = start(ULogin.class);
        login.mobileEdit.setText(mobile);
        login.passwordEdit.setText("secret");
        login.loginButton.performClick();
        // ULogin finishing marks a completed sign-in; input it refuses leaves it open and this
        // wait times out.
        waitUntil(login::isFinishing);
    }
}
