/*
 * A click forwards the held form to the static SelfOpForm.dispatchOpenCsList, which does the work;
 * the view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class FutureClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public FutureClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenCsList(form);
    }
}
