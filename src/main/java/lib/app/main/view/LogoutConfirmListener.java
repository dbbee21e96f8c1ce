/*
 * Any click on the dialog button it is set on calls SelfOpForm.dispatchLogout for the held form;
 * which button was pressed is not checked.
 */
package lib.app.main.view;

import android.content.DialogInterface;

import com.example.mls.mdsliuyao.SelfOpForm;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public SelfOpForm form;

    public LogoutConfirmListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelfOpForm.dispatchLogout(form);
    }
}
