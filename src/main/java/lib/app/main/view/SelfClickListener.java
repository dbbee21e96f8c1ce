/*
 * Click listener that ignores the clicked view and passes its stored SelfOpForm to
 * SelfOpForm.dispatchOpenSelfView.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class SelfClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public SelfClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenSelfView(form);
    }
}
