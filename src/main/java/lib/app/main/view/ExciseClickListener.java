/*
 * A click forwards the held form to the static SelfOpForm.dispatchOpenPracticeList, which does the
 * work; the view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class ExciseClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public ExciseClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenPracticeList(form);
    }
}
