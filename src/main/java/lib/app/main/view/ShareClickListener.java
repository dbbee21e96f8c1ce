/*
 * Click listener that ignores the clicked view and passes its stored SelfOpForm to
 * SelfOpForm.dispatchOpenArticList.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class ShareClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public ShareClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenArticList(form);
    }
}
