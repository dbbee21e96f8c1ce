/*
 * A click forwards the held form to the static SelfOpForm.dispatchOpenFk, which does the work; the
 * clicked view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class FkClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public FkClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenFk(form);
    }
}
