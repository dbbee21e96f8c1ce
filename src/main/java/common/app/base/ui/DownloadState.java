package common.app.base.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

// Ends a download on the main thread: closes the dialog and says where the file was saved.
public class DownloadState {
    public Context context;
    public ProgressDialog progressDialog;

    public DownloadState(Context context) {
        this.context = context;
    }

    // savedPath: null when the download failed.
    public void finish(String savedPath) {
        // This is called from the download thread, so the dialog and toast are handled on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> onFinished(savedPath));
    }

    public void onFinished(String savedPath) {
        // The progress dialog is optional and may never have been set.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String text = savedPath == null ? "下载失败" : "下载完成，已保存到：" + savedPath;
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
