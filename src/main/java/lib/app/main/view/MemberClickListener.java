/*
 * Click listener that ignores the clicked view and passes its stored SelfOpForm to
 * SelfOpForm.dispatchOpenUpdateNote.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class MemberClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public MemberClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenUpdateNote(form);
    }
}
