/*
 * A click only asks the held About screen for showDownloadConfirm; no download starts in this
 * listener.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.About;

public class DownloadClickListener implements View.OnClickListener {
    public About form;

    public DownloadClickListener(About form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showDownloadConfirm();
    }
}
