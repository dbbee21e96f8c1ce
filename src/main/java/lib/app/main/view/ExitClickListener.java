/*
 * A click only asks the static SelfOpForm.dispatchShowLogoutDialog to act for the held form; the
 * view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class ExitClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public ExitClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchShowLogoutDialog(form);
    }
}
