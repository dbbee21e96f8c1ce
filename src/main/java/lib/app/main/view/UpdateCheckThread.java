/*
 * Thread whose run calls the form's updater.check and, only when that returns true, calls
 * SelfOpForm.sendUpdateResult with the form.
 */
package lib.app.main.view;

import com.example.mls.mdsliuyao.SelfOpForm;

public class UpdateCheckThread extends Thread {
    public SelfOpForm form;

    public UpdateCheckThread(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void run() {
        if (form.updater.check()) {
            SelfOpForm.sendUpdateResult(form);
        }
    }
}
