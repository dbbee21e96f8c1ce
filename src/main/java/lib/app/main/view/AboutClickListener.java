/*
 * A click forwards the held form to the static SelfOpForm.dispatchOpenAbout, which decides what
 * opens; the view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class AboutClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public AboutClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenAbout(form);
    }
}
