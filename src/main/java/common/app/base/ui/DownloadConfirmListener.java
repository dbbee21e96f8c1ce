/*
 * Whichever dialog button it is set on, a click calls the held About screen's downloadPackage; the
 * dialog and which are ignored.
 */
package common.app.base.ui;

import android.content.DialogInterface;

import com.example.mls.mdsliuyao.About;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public About form;

    public DownloadConfirmListener(About form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        form.downloadPackage();
    }
}
