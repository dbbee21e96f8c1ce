/*
 * Click listener that ignores the clicked view and passes its stored TkNote to
 * TkNote.launchPrivateNoteForm.
 */
package lib.widget.base.listener;

import android.view.View;

import com.example.mls.mdsliuyao.TkNote;

public class PbtnListener implements View.OnClickListener {
    public TkNote form;

    public PbtnListener(TkNote form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        TkNote.launchPrivateNoteForm(form);
    }
}
