/*
 * Dismisses the dialog whose button was clicked and has no other effect, leaving the form as it
 * was.
 */
package lib.app.main.view;

import android.content.DialogInterface;

import com.example.mls.mdsliuyao.SelfOpForm;

public class LogoutCancelListener implements DialogInterface.OnClickListener {
    public SelfOpForm form;

    public LogoutCancelListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
