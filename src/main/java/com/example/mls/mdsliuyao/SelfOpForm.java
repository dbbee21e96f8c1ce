/*
 * Builds the personal account screen as an Android activity. onCreate inflates the layout, keeps
 * references to its rows, labels and badge images, and gives each row a listener object
 * constructed with this form. onResume calls refreshAccountView, which sets the login and
 * membership labels and shows a "new" badge for each list whose saved read position is below the
 * latest position held in NetworkUtil. The static dispatch methods each forward a form argument to
 * one instance method. An update check runs on its own thread and reports back through
 * MessageHandler, which needs updater to be set first.
 */
package com.example.mls.mdsliuyao;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lib.common.ui.launch.ActivityLauncher;
import lib.app.main.view.XlClickListener;
import lib.app.main.view.DonatorClickListener;
import lib.app.main.view.FutureClickListener;
import lib.app.main.view.util.ImageSaver;
import lib.app.main.view.util.NetworkChecker;
import lib.app.main.view.util.NetworkUtil;
import lib.app.main.view.FkClickListener;
import lib.app.main.view.UpdateClickListener;
import lib.app.main.view.AppUpdater;
import lib.app.main.view.ZhuXiaoClickListener;
import lib.app.main.view.MemberClickListener;
import lib.app.main.view.LogoutCancelListener;
import lib.app.main.view.LogoutConfirmListener;
import lib.app.main.view.UpdaterCallback;
import lib.app.main.view.BackClickListener;
import lib.app.main.view.UpdateCheckThread;
import lib.app.main.view.CollectionClickListener;
import lib.app.main.view.HistoryClickListener;
import lib.app.main.view.ShareClickListener;
import lib.app.main.view.AboutClickListener;
import lib.app.main.view.NoteClickListener;
import lib.app.main.view.ExciseClickListener;
import lib.app.main.view.ExitClickListener;
import lib.app.main.view.SelfClickListener;

import com.example.mls.mdsliuyao.Xl.XlListView;
import com.example.mls.mdsliuyao.artic.ArticListView;
import com.example.mls.mdsliuyao.cs.CsListShowForm;
import com.example.mls.mdsliuyao.member.Donator;
import com.example.mls.mdsliuyao.member.UpdateHuiyuanNote;
import com.example.mls.mdsliuyao.pp.GuaListActivity;
import com.example.mls.mdsliuyao.pp.PPHistoryListForm;
import com.example.mls.mdsliuyao.us.FkView;
import com.example.mls.mdsliuyao.us.NoteListView;
import com.example.mls.mdsliuyao.us.PracticeListView;
import com.example.mls.mdsliuyao.us.SelfView;
import com.example.mls.mdsliuyao.us.ULogin;
import com.example.mls.mdsliuyao.us.ZhuXiaoForm;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.Properties;

public class SelfOpForm extends Activity {
    public ImageView backButton;
    public LinearLayout selfLayout;
    public LinearLayout noteLayout;
    public LinearLayout aboutLayout;
    public LinearLayout collectionLayout;
    public LinearLayout historyLayout;
    public LinearLayout exciseLayout;
    public LinearLayout exitLayout;
    public LinearLayout donatorLayout;
    public LinearLayout shareLayout;
    public LinearLayout xlLayout;
    public LinearLayout updateLayout;
    public LinearLayout futureLayout;
    public LinearLayout zhuxiaoLayout;
    public LinearLayout fkLayout;
    public TextView selfTitleText;
    public TextView exitText;
    public TextView memberText = null;
    public TextView mobileText;
    /**
     * Starts null and is bound in onCreate; refreshAccountView and openPracticeList dereference
     * it, so they must only run after onCreate.
     */
    public ImageView practiceNewBadge = null;
    public ImageView sampleNewBadge = null;
    public ImageView noteNewBadge;

    /**
     * Stays null until startUpdateCheck runs; sendUpdateResult and the handler's download case
     * both dereference it.
     */
    public AppUpdater updater; //版本更新

    /**
     * Created during field initialisation, so the no-argument Handler constructor binds it to the
     * Looper of the thread that builds the activity (the main thread); messages posted from the
     * update thread are therefore handled where toasts and views may be touched.
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * Static, and holding the form only through a WeakReference, so a queued message does not keep
     * a finished activity in memory; if the form has been collected, the message is only logged.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<SelfOpForm> formRef;

        public MessageHandler(SelfOpForm outerForm) {
            this.formRef = new WeakReference<>(outerForm);
        }

        @Override
        public void handleMessage(Message msg) {
            SelfOpForm form = formRef.get();
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }

            String tipString;
            // Codes handled: 212 shows an "already latest version" toast, 111 starts the download
            // through updater, and 223 shows a "download update failed" toast; any other code
            // falls through with no action.
            switch (msg.what) {
                case 212:
                    tipString = "已是最新版";
                    Toast.makeText(form, tipString, Toast.LENGTH_LONG).show();
                    break;
                case 111: //检查到新版，进行下载
                    form.updater.download();
                    break;
                case 223:
                    tipString = "下载更新失败";
                    Toast.makeText(form, tipString, Toast.LENGTH_LONG).show();
                    break;
            }

            super.handleMessage(msg);
        }
    }

    public static void finishSelf(SelfOpForm form) {
        form.finish();
    }

    /**
     * Only posts a message and leaves the UI work to the handler, so it can be called from the
     * update-check thread; updater must already exist, which startUpdateCheck ensures.
     */
    public static void sendUpdateResult(SelfOpForm form) {
        if (form.updater.hasNewVersion()) {
            form.handler.sendEmptyMessage(111);
        } else {
            form.handler.sendEmptyMessage(212);
        }
    }

    /**
     * A failed login check returns before launching, so the badge and read mark stay unchanged; on
     * success the badge is hidden at once instead of waiting for the next refreshAccountView.
     */
    public final void openPracticeList() {
        //判断是否登录
        if (!NetworkUtil.checkLogin(this)) {
            return;
        }

        ActivityLauncher.launch(this, PracticeListView.class);
        practiceNewBadge.setVisibility(View.INVISIBLE);
        NetworkUtil.markPracticeRead();
    }

    public final void openCsList() {
        //判断是否登录
        if (!NetworkUtil.checkLogin(this)) {
            return;
        }

        ActivityLauncher.launch(this, CsListShowForm.class);
    }

    /**
     * Unlike the practice, sample and other guarded lists, the note list opens without a login
     * check.
     */
    public final void openNoteList() {
        ActivityLauncher.launch(this, NoteListView.class);
        noteNewBadge.setVisibility(View.INVISIBLE);
        NetworkUtil.markNoteRead();
    }


    public final void openSelfView() {
        //判断是否登录
        if (!NetworkUtil.checkLogin(this)) {
            return;
        }

        ActivityLauncher.launch(this, SelfView.class);
    }

    /**
     * The same row doubles as login and logout: a logged-out user goes straight to the login
     * screen, while a logged-in one must confirm in a dialog whose buttons get their own listener
     * objects.
     */
    public final void showLogoutDialog() {
        if (!NetworkUtil.isLoggedIn(this)) {
            ActivityLauncher.launch(this, ULogin.class);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定退出登录?");
            builder.setNegativeButton("取消", new LogoutCancelListener(this));
            builder.setPositiveButton("确定", new LogoutConfirmListener(this));
            builder.show();
        }
    }

    /**
     * The updater and its callback are assigned before the thread starts, so the thread and
     * sendUpdateResult always find them set.
     */
    public final void startUpdateCheck() {
        updater = new AppUpdater(this);
        updater.callback = new UpdaterCallback(this);
        new UpdateCheckThread(this).start();
    }

    /**
     * Runs on every resume and again after a membership change, so it must be safe to repeat. The
     * second login branch below sets the text of each label again, so the final text comes from
     * it.
     */
    public final void refreshAccountView() {
        if (NetworkUtil.isLoggedIn(this) == false) {
            mobileText.setText("");
            selfTitleText.setText("个人中心(未登录)");
            exitText.setText("登录");
        } else {
            selfTitleText.setText("个人中心");
            mobileText.setText(NetworkUtil.userMobile);
            exitText.setText("退出登录");
        }

        // Logged-out labels are shown in red (254, 2, 1); the logged-in branch resets the mobile
        // label to grey, since the same TextView may have been red on an earlier call.
        if (!NetworkUtil.isLoggedIn(this)) {
            mobileText.setText("[登录/注册]");
            mobileText.setTextColor(Color.rgb(254, 2, 1));

            selfTitleText.setText("个人账户(未登录)");

            exitText.setText("登录/注册");
            exitText.setTextColor(Color.rgb(254, 2, 1));

             // The cancel-account row is hidden when logged out and shown again once logged in.
             zhuxiaoLayout.setVisibility(View.GONE);
        } else {
            selfTitleText.setText("个人账户");
            // For a member the title stays as set just above and the member prompt is hidden; for
            // a non-member the title gets a suffix and the prompt keeps whatever visibility
            // onCreate gave it.
            if (!NetworkChecker.isMember()) { //非会员
                selfTitleText.setText("个人账户(非会)");
            } else {
                memberText.setVisibility(View.GONE);
            }

            mobileText.setText(NetworkUtil.userMobile);
            mobileText.setTextColor(Color.rgb(128, 128, 128));

            exitText.setText("退出登录");
            zhuxiaoLayout.setVisibility(View.VISIBLE);
        }

        //判断各项是否有新项
        NetworkUtil.sampleNew = false;
        // The flags are cleared before the file is read, so if any step in the try block throws,
        // all three stay false and every badge ends up hidden.
        NetworkUtil.practiceNew = false;
        NetworkUtil.noteNew = false;
        try {
            ImageSaver imgSaver = new ImageSaver();
            // A missing param file is created empty, so Properties.load succeeds with no keys, and
            // every position below defaults to 0.
            String paramPath = imgSaver.getFilePath("param");
            File paramFile = new File(paramPath);
            if (!paramFile.exists()) {
                if (! paramFile.createNewFile()) {
                    Log.v("test", "ParamUtil createNewFile fail");
                }
            }
            FileInputStream fis = new FileInputStream(paramFile);

            Properties prop = new Properties();
            prop.load(fis);
            fis.close();

            String s = prop.getProperty(NetworkUtil.sampleKey);
            // A missing or unparsable value leaves the position at 0, which counts as unread
            // whenever the matching latest value is above 0.
            long samplePosition = 0;
            if (s != null) {
                try {
                    samplePosition = Long.parseLong(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            s = prop.getProperty(NetworkUtil.practiceKey);
            long practicePosition = 0;
            if (s != null) {
                try {
                    practicePosition = Long.parseLong(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            s = prop.getProperty(NetworkUtil.noteKey);
            long notePosition = 0;
            if (s != null) {
                try {
                    notePosition = Long.parseLong(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A list is new when its saved position is strictly below the latest one: saved 5 with
            // latest 7 sets the flag, while saved 7 with latest 7 does not.
            if (samplePosition < NetworkUtil.sampleLatest) {
                NetworkUtil.sampleNew = true;
            }

            if (practicePosition < NetworkUtil.practiceLatest) {
                NetworkUtil.practiceNew = true;
            }

            if (notePosition < NetworkUtil.noteLatest) {
                NetworkUtil.noteNew = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //在此处设置每个项是否有新项
        if (NetworkUtil.sampleNew) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // when it toggles.
            sampleNewBadge.setVisibility(View.VISIBLE);
        } else {
            sampleNewBadge.setVisibility(View.INVISIBLE);
        }

        if (NetworkUtil.practiceNew) {
            practiceNewBadge.setVisibility(View.VISIBLE);
        } else {
            practiceNewBadge.setVisibility(View.INVISIBLE);
        }

        //my note
        if (NetworkUtil.noteNew) {
            noteNewBadge.setVisibility(View.VISIBLE);
        } else {
            noteNewBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each dispatch method takes the form explicitly and calls one instance method on it, giving
     * code outside the activity a uniform static entry point.
     */
    public static void dispatchOpenGuaList(SelfOpForm form) {
        form.openGuaList();
    }

    public static void dispatchOpenDonator(SelfOpForm form) {
        form.openDonator();
    }

    public static void dispatchOpenCsList(SelfOpForm form) {
        form.openCsList();
    }

    public static void dispatchOpenFk(SelfOpForm form) { form.openFk(); }

    public static void dispatchStartUpdateCheck(SelfOpForm form) { form.startUpdateCheck(); }

    public static void dispatchOpenZhuXiao(SelfOpForm form) { form.openZhuXiao(); }

    public static void dispatchOpenUpdateNote(SelfOpForm form) { form.openUpdateNote(); }

    public static void dispatchLogout(SelfOpForm form) {form.logout();}

    public static void dispatchOpenPpHistory(SelfOpForm form) { form.openPpHistory(); }

    public static void dispatchOpenArticList(SelfOpForm form) { form.openArticList(); }

    public static void dispatchOpenAbout(SelfOpForm form) { form.openAbout(); }

    public static void dispatchOpenNoteList(SelfOpForm form) { form.openNoteList(); }

    public static void dispatchOpenPracticeList(SelfOpForm form) { form.openPracticeList(); }

    public static void dispatchShowLogoutDialog(SelfOpForm form) { form.showLogoutDialog(); }

    public static void dispatchOpenSelfView(SelfOpForm form) { form.openSelfView(); }

    public static void dispatchOpenXl(SelfOpForm form) { form.openXl(); }

    /**
     * Clears the stored login, tells the user, and closes this screen, so the account view is
     * rebuilt from the new state the next time it opens.
     */
    public final void logout() {
        NetworkUtil.clearLogin(this);
        String toastContent = "已退出登录";
        Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();

        finish();
    }

    public final void openAbout() {
        ActivityLauncher.launch(this, About.class);
    }

    public final void openGuaList() {
        ActivityLauncher.launch(this, GuaListActivity.class);
    }

    public final void openPpHistory() {
        ActivityLauncher.launch(this, PPHistoryListForm.class);
    }

    public final void openDonator() {
        ActivityLauncher.launch(this, Donator.class);
    }

    public final void openFk() {
        if (!NetworkUtil.checkLogin(this)) {
            return;
        }

        ActivityLauncher.launch(this, FkView.class);
    }

    public final void openUpdateNote() { ActivityLauncher.launchDirect(this, UpdateHuiyuanNote.class); }

    public final void openXl() { ActivityLauncher.launch(this, XlListView.class); }

    /**
     * The article list owns the "sample" badge and read marker, so opening it clears
     * sampleNewBadge and calls markSampleRead, not a separate article flag.
     */
    public final void openArticList() {
        //判断是否登录
        if (!NetworkUtil.checkLogin(this)) {
            return;
        }

        ActivityLauncher.launch(this, ArticListView.class);
        sampleNewBadge.setVisibility(View.INVISIBLE);
        NetworkUtil.markSampleRead();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_self_op_form);

        this.backButton = findViewById(R.id.sel_op_view_back_iv);
        this.noteLayout = findViewById(R.id.sel_op_view_note_ll);
        this.aboutLayout = findViewById(R.id.sel_op_view_about_ll);
        this.collectionLayout = findViewById(R.id.sel_op_view_collection_ll);
        this.historyLayout = findViewById(R.id.sel_op_view_history_ll);
        this.shareLayout = findViewById(R.id.sel_op_view_share_ll);
        this.exciseLayout = findViewById(R.id.sel_op_view_excise_ll);
        this.futureLayout = findViewById(R.id.sel_op_view_future_ll);
        this.exitLayout = findViewById(R.id.sel_op_view_exit_ll);
        this.selfLayout = findViewById(R.id.sel_op_view_self_ll);
        this.donatorLayout = findViewById(R.id.sel_op_view_donator_ll);
        this.xlLayout = findViewById(R.id.sel_op_view_xlyz_ll);
        this.fkLayout = findViewById(R.id.sel_op_view_fk_ll);
        this.updateLayout = findViewById(R.id.sel_op_view_update_ll);
        this.selfTitleText = findViewById(R.id.sel_op_view_self_tv);
        this.mobileText = findViewById(R.id.sel_op_view_self_mobile_tv);
        this.memberText = findViewById(R.id.sel_op_view_member_tv);
        this.exitText = findViewById(R.id.sel_op_view_exit_tv);
        this.zhuxiaoLayout = findViewById(R.id.sel_op_view_zhuxiao_ll);

        this.practiceNewBadge = findViewById(R.id.sel_op_view_prctice_new_iv);
        this.sampleNewBadge = findViewById(R.id.sel_op_view_sample_new_iv);
        this.noteNewBadge = findViewById(R.id.sel_op_view_note_new_iv);

        //监听事件
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.collectionLayout.setOnClickListener(new CollectionClickListener(this));
        this.historyLayout.setOnClickListener(new HistoryClickListener(this));
        this.shareLayout.setOnClickListener(new ShareClickListener(this));
        this.aboutLayout.setOnClickListener(new AboutClickListener(this));
        this.noteLayout.setOnClickListener(new NoteClickListener(this));
        this.exciseLayout.setOnClickListener(new ExciseClickListener(this));
        this.exitLayout.setOnClickListener(new ExitClickListener(this));
        this.selfLayout.setOnClickListener(new SelfClickListener(this));
        this.xlLayout.setOnClickListener(new XlClickListener(this));
        this.donatorLayout.setOnClickListener(new DonatorClickListener(this));
        this.futureLayout.setOnClickListener(new FutureClickListener(this));
        this.fkLayout.setOnClickListener(new FkClickListener(this));
        this.updateLayout.setOnClickListener(new UpdateClickListener(this));
        this.zhuxiaoLayout.setOnClickListener(new ZhuXiaoClickListener(this));

        //如果是免费用户，显示会员文字
        if (!NetworkChecker.isMember()) { //非会员
            this.memberText.setVisibility(View.VISIBLE);
        }

        // The listener is attached whatever the visibility, so the prompt reacts to clicks
        // whenever it is shown.
        this.memberText.setOnClickListener(new MemberClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        NetworkUtil.isLoggedIn(this);
        // Runs on every return to the screen, so login changes made in the screens opened from
        // here appear without recreating the activity.
        refreshAccountView();

        // The static flag is cleared before finishing, so it closes this screen once; otherwise
        // any later instance would also close itself on resume.
        if (ZhuXiaoForm.accountCancelled) {
            ZhuXiaoForm.accountCancelled = false;
            this.finish();
        }

        // When the static flag is set the view is refreshed a second time and the flag cleared, so
        // the membership labels are rebuilt once per update.
        if (UpdateHuiyuanNote.memberUpdated) {
            refreshAccountView();
            UpdateHuiyuanNote.memberUpdated = false;
        }
    }

    public final void openZhuXiao() {
        ActivityLauncher.launch(this, ZhuXiaoForm.class);
    }
}
