/*
 * A click forwards the held form to the static SelfOpForm.dispatchOpenGuaList, which does the
 * work; the clicked view is ignored.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class CollectionClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public CollectionClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenGuaList(form);
    }
}
