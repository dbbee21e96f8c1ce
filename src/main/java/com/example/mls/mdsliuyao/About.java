/*
 * Screen that hands itself to click listeners on its back image, its download text and two note
 * texts. Its public methods show a download confirmation, run the package download behind a
 * spinner dialog, and open the terms and privacy screens through OutlineHelper.start. The static
 * on...Click helpers take an About instance and forward to its instance methods, so that instance
 * must already exist when they are called.
 */
package com.example.mls.mdsliuyao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.base.ui.AboutBackListener;
import common.app.base.ui.DownloadClickListener;
import common.app.base.ui.DownloadConfirmListener;
import common.app.base.ui.DownloadState;
import common.app.base.ui.DownloadThread;
import common.app.base.ui.FwClickListener;
import common.app.base.ui.PrivacyClickListener;
import common.app.base.ui.util.ImageSaver;
import common.app.base.ui.util.ServerConfig;
import common.outline.support.helper.OutlineHelper;

public class About extends Activity {

    public void downloadPackage() {
        // 初始化，下载资源信息
        ServerConfig serverConfig = new ServerConfig(this);
        ImageSaver imageSaver = new ImageSaver();
        DownloadState downloadState = new DownloadState(this);
        // Host and path are joined as-is, so any slash between them must already be part of one of
        // the two values.
        String downLoadPath = serverConfig.serverHost + serverConfig.packagePath;
        // The file name is appended directly to storageDir before resolvePath, so any separator
        // must already end storageDir.
        String saveToPath = imageSaver.resolvePath(imageSaver.storageDir + "mds_bz_paipan.apk");
        Log.v("downFile", downLoadPath);

        // 弹窗进度条对话框
        downloadState.progressDialog = new ProgressDialog(downloadState.context);
        downloadState.progressDialog.setTitle("下载八字排盘宝");
        downloadState.progressDialog.setMessage("正在下载，请稍后...");
        downloadState.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downloadState.progressDialog.show();

        // 下载线程
        DownloadThread downloadThread = new DownloadThread(downloadState, downLoadPath, saveToPath);
        downloadThread.start();
    }


    public void showDownloadConfirm() {
        new AlertDialog.Builder(this)
                .setTitle("下载提示")
                .setMessage("下载 '八字排盘宝'吗？")
                .setPositiveButton("确定", new DownloadConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    public final void openTkNote() {
        OutlineHelper.start(this, TkNote.class);
    }

    public final void openPrivateNoteForm() {
        OutlineHelper.start(this, PrivateNoteForm.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_about);


        ImageView imageView = findViewById(R.id.about_title_back_iv);
        imageView.setOnClickListener(new AboutBackListener(this));

        TextView downloadPackageTV = findViewById(R.id.download_bzpp_tv);
        downloadPackageTV.setOnClickListener(new DownloadClickListener(this));

        TextView ftv = findViewById(R.id.about_view_fw_tv);
        TextView ptv = findViewById(R.id.about_view_p_tv);

        ftv.setOnClickListener(new FwClickListener(this));
        ptv.setOnClickListener(new PrivacyClickListener(this));
    }

    public static void onPrivacyClick(About aboutObj) {
        aboutObj.openPrivateNoteForm();
    }

    public static void onTkNoteClick(About aboutObj) {
        aboutObj.openTkNote();
    }
}
