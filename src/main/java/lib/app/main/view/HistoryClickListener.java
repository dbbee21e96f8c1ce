/*
 * A click forwards the held form to the static SelfOpForm.dispatchOpenPpHistory, which does the
 * work; the view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class HistoryClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public HistoryClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenPpHistory(form);
    }
}
