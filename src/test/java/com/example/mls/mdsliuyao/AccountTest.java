/*
 * Robolectric tests of the personal centre SelfOpForm against the in-JVM MdssServer: the rows that
 * need a login, the account header, the new-item badges and the param file they write, logging out
 * through a confirm dialog, and cancelling the account in ZhuXiaoForm with an accepted and a
 * refused token. Each test signs in with its own mobile number, and the reset between tests comes
 * from AppTestSupport.resetApp.
 */
package com.example.mls.mdsliuyao;

import static com.example.mls.mdsliuyao.CollectionTest.latestDialog;
import static com.example.mls.mdsliuyao.CollectionTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.example.mls.mdsliuyao.artic.ArticListView;
import com.example.mls.mdsliuyao.cs.CsListShowForm;
import com.example.mls.mdsliuyao.us.FkView;
import com.example.mls.mdsliuyao.us.PracticeListView;
import com.example.mls.mdsliuyao.us.SelfView;
import com.example.mls.mdsliuyao.us.ULogin;
import com.example.mls.mdsliuyao.us.ZhuXiaoForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Properties;

import lib.app.main.view.util.ImageSaver;
import lib.app.main.view.util.NetworkUtil;
import mdss.MdssServer;

public class AccountTest extends AppTestSupport {

    /**
     * Joins the title, mobile and exit texts with single spaces so one assertion covers the whole
     * header.
     */
    static String header(SelfOpForm centre) {
        return text(centre, R.id.sel_op_view_self_tv) + " " + text(centre, R.id.sel_op_view_self_mobile_tv) + " "
                + text(centre, R.id.sel_op_view_exit_tv);
    }

    /**
     * Concatenates the three badge visibilities as digits; View.VISIBLE is 0 and View.INVISIBLE is
     * 4, so "040" means only the practice badge is hidden.
     */
    static String badges(SelfOpForm centre) {
        return "" + centre.sampleNewBadge.getVisibility() + centre.practiceNewBadge.getVisibility()
                + centre.noteNewBadge.getVisibility();
    }

    @Test
    public void signInOpensTheRowsThatNeedALogin() throws Exception {
        SelfOpForm centre = start(SelfOpForm.class);
        // rows and screens are parallel: once signed in, rows[i] must open screens[i].
        int[] rows = {R.id.sel_op_view_share_ll, R.id.sel_op_view_excise_ll, R.id.sel_op_view_future_ll,
                R.id.sel_op_view_self_ll, R.id.sel_op_view_fk_ll};
        Class<?>[] screens = {ArticListView.class, PracticeListView.class, CsListShowForm.class, SelfView.class, FkView.class};
        // Signed out, every one of these rows starts ULogin instead of its screen.
        for (int row : rows) {
            click(centre, row);
            assertEquals(ULogin.class.getName(), nextScreen(centre));
        }
        // Either field left empty must toast the prompt and leave ULogin open.
        ULogin login = start(ULogin.class);
        login.mobileEdit.setText("13800000000");
        login.loginButton.performClick();
        assertEquals("请输入手机号和密码", toast());
        // Reset so the second assertion proves a new toast was shown, not the first one read
        // again.
        ShadowToast.reset();
        login.mobileEdit.setText("");
        login.passwordEdit.setText("secret");
        login.loginButton.performClick();
        assertEquals("请输入手机号和密码", toast());
        assertFalse(login.isFinishing());
        // The centre was created before signing in, yet afterwards its rows open their screens, so
        // the login is checked at click time.
        signIn("13800000000");
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            assertEquals(screens[i].getName(), nextScreen(centre));
        }
    }

    @Test
    public void headerShowsTheAccount() throws Exception {
        SelfOpForm centre = start(SelfOpForm.class);
        // Signed out the header shows the placeholders and the 注销 row is hidden.
        assertEquals("个人账户(未登录) [登录/注册] 登录/注册", header(centre));
        assertEquals(View.GONE, centre.zhuxiaoLayout.getVisibility());
        signIn("13800000002");
        // A new centre is started after signing in, and the header is read from it.
        centre = start(SelfOpForm.class);
        assertEquals("个人账户(非会) 13800000002 退出登录", header(centre));
        assertEquals(View.VISIBLE, centre.zhuxiaoLayout.getVisibility());
        assertEquals(View.VISIBLE, centre.memberText.getVisibility());
    }

    @Test
    public void badgesShowNewItemsUntilOpened() throws Exception {
        // Set before signIn so the sign-in reply carries 5, 6 and 7 as the latest positions.
        MdssServer.sampleLatest = 5;
        MdssServer.practiceLatest = 6;
        MdssServer.noteLatest = 7;
        signIn("13800000001");
        // Built through a controller so the test can drive pause and resume, where the badges are
        // refreshed.
        ActivityController<SelfOpForm> controller = Robolectric.buildActivity(SelfOpForm.class).setup();
        SelfOpForm centre = controller.get();
        // All three badges are visible right after setup with new positions pending.
        assertEquals("000", badges(centre));
        click(centre, R.id.sel_op_view_excise_ll);
        controller.pause().resume();
        // Opening the practice list then resuming hides just that badge: 0, 4, 0.
        assertEquals("040", badges(centre));
        click(centre, R.id.sel_op_view_share_ll);
        click(centre, R.id.sel_op_view_note_ll);
        controller.pause().resume();
        // After the other two lists are opened all three are hidden: 444.
        assertEquals("444", badges(centre));
        Properties param = new Properties();
        // Read through the same ImageSaver path markRead writes, expecting the positions set on
        // the server.
        try (FileInputStream in = new FileInputStream(new ImageSaver().getFilePath("param"))) {
            param.load(in);
        }
        assertEquals("5 6 7", param.getProperty(NetworkUtil.sampleKey) + " " + param.getProperty(NetworkUtil.practiceKey)
                + " " + param.getProperty(NetworkUtil.noteKey));
    }

    @Test
    public void logOutAsksFirst() throws Exception {
        SelfOpForm centre = start(SelfOpForm.class);
        // Signed out, the exit row goes to ULogin instead of asking.
        click(centre, R.id.sel_op_view_exit_ll);
        assertEquals(ULogin.class.getName(), nextScreen(centre));
        signIn("13800000004");
        centre = start(SelfOpForm.class);
        click(centre, R.id.sel_op_view_exit_ll);
        // The negative button must leave the stored login untouched.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(NetworkUtil.isLoggedIn(centre));
        click(centre, R.id.sel_op_view_exit_ll);
        // The positive button clears the login, toasts and finishes the centre.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(NetworkUtil.isLoggedIn(centre));
        assertEquals("已退出登录", toast());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void cancelTheAccountClosesThePersonalCentre() throws Exception {
        signIn("13800000003");
        ActivityController<SelfOpForm> controller = Robolectric.buildActivity(SelfOpForm.class).setup();
        // The row starts ZhuXiaoForm, which follow builds with the intent it was given.
        click(controller.get(), R.id.sel_op_view_zhuxiao_ll);
        ZhuXiaoForm form = follow(controller.get(), ZhuXiaoForm.class);
        form.confirmButton.performClick();
        // The cancel runs off the main thread, so the test polls until the form finishes.
        waitUntil(form::isFinishing);
        assertFalse(NetworkUtil.isLoggedIn(form));
        assertFalse(MdssServer.tokens.containsKey("13800000003"));
        // Resuming the centre after a cancel must close it; the flag is then asserted false.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertFalse(ZhuXiaoForm.accountCancelled);
    }

    @Test
    public void aRefusedCancelKeepsTheLogin() throws Exception {
        signIn("13800000005");
        ZhuXiaoForm form = start(ZhuXiaoForm.class);
        // Replaces the stored token with "old" so the server refuses the cancel.
        form.getSharedPreferences(NetworkUtil.LOGIN_FILE, Context.MODE_PRIVATE).edit().putString("token", "old").commit();
        form.confirmButton.performClick();
        waitUntil(() -> "注销失败".equals(toast()));
        // A refused cancel must keep the login and leave the form open.
        assertTrue(NetworkUtil.isLoggedIn(form));
        assertFalse(form.isFinishing());
    }
}
