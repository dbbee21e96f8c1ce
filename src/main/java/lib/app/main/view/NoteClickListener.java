/*
 * Click listener that ignores the clicked view and passes its stored SelfOpForm to
 * SelfOpForm.dispatchOpenNoteList.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class NoteClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public NoteClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenNoteList(form);
    }
}
