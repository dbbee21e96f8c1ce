/*
 * Each click closes the held NoteForm through the static NoteForm.closeForm; the view that was
 * clicked is not used.
 */
package lib.app.base.core.note;

import android.view.View;

import com.example.mls.mdsliuyao.util.NoteForm;

public class NoteFormBackListener implements View.OnClickListener {
    public NoteForm form;

    public NoteFormBackListener(NoteForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        NoteForm.closeForm(form);
    }
}
