/*
 * Robolectric tests of the app features that talk to the local mdss server over HTTP: the update
 * check on SelfOpForm, downloading the other app from About, collecting a chart to the server,
 * editing and deleting a server-held chart, and sharing to articles. The tests seed and read the
 * server's static in-memory state directly, such as its collections map, newestVersion and
 * packageFile, so each test sees what the app's requests changed. Network work finishes off the
 * test thread, so each check is awaited with waitUntil, polling a toast, AppState.reloadFlag or
 * the record map.
 */
package com.example.mls.mdsliuyao;

import static com.example.mls.mdsliuyao.ChartTest.openChart;
import static com.example.mls.mdsliuyao.CollectionTest.latestDialog;
import static com.example.mls.mdsliuyao.CollectionTest.menu;
import static com.example.mls.mdsliuyao.CollectionTest.press;
import static com.example.mls.mdsliuyao.CollectionTest.shareDialogSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.mls.mdsliuyao.artic.ArticInput;
import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;
import com.example.mls.mdsliuyao.us.ULogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.liuyao.core.lib.base.AppState;
import app.liuyao.core.lib.gua.QuestionState;
import common.app.base.ui.util.ImageSaver;
import lib.app.main.view.util.NetworkUtil;
import mdss.MdssServer;

public class ServerJobsTest extends AppTestSupport {
    static final String MOBILE = "13900000000";

    static Map<Integer, String> serverRecords() {
        // computeIfAbsent creates the user's map the same way the server's submit does, so a map
        // seeded here is the one later requests read and write.
        return MdssServer.collections.computeIfAbsent(MOBILE, m -> new ConcurrentHashMap<>());
    }

    static File packageFile(String name, String content) throws Exception {
        // Writes the file into PACKAGES so that a later download of that name gets exactly this
        // content, as checkForUpdatesDownloadsANewerVersion asserts.
        return Files.writeString(new File(PACKAGES, name).toPath(), content).toFile();
    }

    static File saved(String name) {
        // Downloads are expected here, in the storageDir of common.app.base.ui.util.ImageSaver,
        // which is a different class from the one CollectionTest uses.
        return new File(new ImageSaver().storageDir, name);
    }

    static void checkForUpdates(int newestVersion) throws Exception {
        MdssServer.newestVersion = newestVersion;
        MdssServer.packageFile = "mds_liuyao.apk";
        // Toasts are reset first, so waitUntil waits for the toast from this check rather than
        // from an earlier one.
        ShadowToast.reset();
        click(start(SelfOpForm.class), R.id.sel_op_view_update_ll);
        waitUntil(() -> toast() != null);
    }

    @Test
    public void checkForUpdatesDownloadsANewerVersion() throws Exception {
        // When the server reports newest version 1, the test expects the "已是最新版" toast. When it
        // reports 2, the test expects the package to be downloaded and saved.
        checkForUpdates(1);
        assertEquals("已是最新版", toast());
        packageFile("mds_liuyao.apk", "new app");
        checkForUpdates(2);
        assertEquals("下载完成，已保存到：" + saved("mds_liuyao.apk"), toast());
        assertEquals("new app", Files.readString(saved("mds_liuyao.apk").toPath()));
    }

    @Test
    public void failedUpdatesSaySo() throws Exception {
        // With the package file gone, the server answers 404. With the server stopped, nothing
        // answers at all. Both cases are expected to give the same failure toast.
        new File(PACKAGES, "mds_liuyao.apk").delete();
        checkForUpdates(2);
        assertEquals("下载更新失败", toast());
        MdssServer.stop();
        checkForUpdates(2);
        assertEquals("下载更新失败", toast());
    }

    @Test
    public void aboutDownloadsTheOtherApp() throws Exception {
        packageFile("mds_bz_paipan.apk", "bazi");
        About about = start(About.class);
        click(about, R.id.download_bzpp_tv);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The progress dialog is taken right after confirming, and it must be dismissed by the
        // time the result toast shows.
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestDialog();
        waitUntil(() -> toast() != null);
        assertTrue(shadowOf(progress).hasBeenDismissed());
        assertEquals("下载完成，已保存到：" + saved("mds_bz_paipan.apk"), toast());
        assertEquals("bazi", Files.readString(saved("mds_bz_paipan.apk").toPath()));
        new File(PACKAGES, "mds_bz_paipan.apk").delete();
        ShadowToast.reset();
        // Calling downloadPackage directly, with the file removed, skips the confirm dialog. Its
        // failure toast differs from the one for updates.
        about.downloadPackage();
        waitUntil(() -> toast() != null);
        assertEquals("下载失败", toast());
    }

    // Collects the chart with only the 网络 choice ticked.
    static ShowLiuYaoForm collectRemotely() {
        QuestionState.question = "问事";
        ShowLiuYaoForm form = openChart("011111");
        // Clearing entry 0 leaves only the remote choice, so nothing is written to the local
        // collection.
        form.multiChoiceChecked[0] = false;
        click(form, R.id.liuyao_collection_tv);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        return form;
    }

    @Test
    public void collectToTheServer() throws Exception {
        signIn(MOBILE);
        serverRecords().clear();
        collectRemotely();
        waitUntil(() -> serverRecords().size() == 1);
        assertTrue(serverRecords().values().iterator().next().contains("\"this_gua\":\"天风姤\""));
    }

    @Test
    public void collectToTheServerRefused() throws Exception {
        // When the user is not signed in, collecting remotely is expected to open the ULogin
        // screen.
        assertEquals(ULogin.class.getName(), nextScreen(collectRemotely()));
        signIn(MOBILE);
        // Filler records use ids -1, -2 and so on, and the loop counts records already present.
        // Because the server's own ids start at 1, the filler never collides with real
        // submissions, and the next submission gets the FULL reply, whose dialog message the test
        // waits for.
        for (int i = 0; serverRecords().size() < MdssServer.MAX_RECORDS; i++) {
            serverRecords().put(-1 - i, "{}");
        }
        collectRemotely();
        waitUntil(() -> "\u7f51\u7edc\u6536\u85cf\u6570\u76ee\u5df2\u6ee1\uff0c\u8bf7\u53ca\u65f6\u6e05\u7406\u5df2\u7ecf\u7f51\u7edc\u6536\u85cf\u7684\u6570\u636e".equals(String.valueOf(shadowOf(latestDialog()).getMessage())));
        serverRecords().clear();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects an empty toast and no new screen. The 200 ms
        // sleep gives any request that was wrongly sent time to arrive before the test checks that
        // none was stored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShowLiuYaoForm offline = collectRemotely();
        assertEquals("", toast());
        assertNull(nextScreen(offline));
        Thread.sleep(200);
        assertEquals(0, serverRecords().size());
    }

    // A chart with a question, held on the server under id 77.
    static ShowLiuYaoForm openRemote() throws Exception {
        signIn(MOBILE);
        serverRecords().put(77, "{}");
        // networkMode with remoteId 77 sends the menu's edit and delete to the seeded server
        // record 77 instead of the local table.
        QuestionState.networkMode = true;
        QuestionState.remoteId = 77;
        QuestionState.withQuestion = true;
        return openChart("011111");
    }

    @Test
    public void editAndDeleteAChartOnTheServer() throws Exception {
        ShowLiuYaoForm form = openRemote();
        menu(form, 3);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        shareDialogSays("问婚", "新备注");
        // As in the local flows, an edit ends with reloadFlag 9 and a delete ends with reloadFlag
        // 8. Here they are awaited because the requests run in the background.
        waitUntil(() -> AppState.reloadFlag == 9);
        assertTrue(serverRecords().get(77).contains("\"question\":\"问婚\""));
        menu(form, 3);
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> AppState.reloadFlag == 8);
        assertFalse(serverRecords().containsKey(77));
    }

    @Test
    public void serverEditAndDeleteErrors() throws Exception {
        ShowLiuYaoForm form = openRemote();
        // Id 78 is not on the server, so the delete is refused. The test expects an empty toast
        // and reloadFlag 0.
        QuestionState.remoteId = 78;
        ShadowToast.reset();
        menu(form, 3);
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> toast() != null);
        assertEquals("", toast());
        assertEquals(0, AppState.reloadFlag);
        // Replacing the stored token with "old" makes the server reject the edit as an expired
        // login. The app is expected to sign out and open ULogin, and the record stays "{}".
        form.getSharedPreferences(NetworkUtil.LOGIN_FILE, Context.MODE_PRIVATE).edit().putString("token", "old").commit();
        ShadowToast.reset();
        menu(form, 3);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        shareDialogSays("问婚", "");
        waitUntil(() -> toast() != null);
        assertEquals(ULogin.class.getName(), nextScreen(form));
        assertFalse(NetworkUtil.isLoggedIn(form));
        assertEquals("{}", serverRecords().get(77));
    }

    @Test
    public void shareToArticlesOnce() throws Exception {
        signIn(MOBILE);
        ShowLiuYaoForm form = openChart("011111");
        menu(form, 2);
        Intent share = shadowOf(form).getNextStartedActivity();
        assertEquals(ArticInput.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("b_share", false));
        // ly_str is the two chart names joined without a separator. A second share of the same
        // chart starts nothing and gives an empty toast, while a different chart (211111) can
        // still be shared.
        assertEquals("天风姤乾为天", share.getStringExtra("ly_str"));
        menu(form, 2);
        assertNull(nextScreen(form));
        assertEquals("", toast());
        menu(openChart("211111"), 2);
    }
}
