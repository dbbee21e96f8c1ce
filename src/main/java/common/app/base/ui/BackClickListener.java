/*
 * Each click closes the held PrivateNoteForm through its static closeForm; the clicked view itself
 * is not looked at.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.PrivateNoteForm;

public class BackClickListener implements View.OnClickListener {
    public PrivateNoteForm form;

    public BackClickListener(PrivateNoteForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        PrivateNoteForm.closeForm(form);
    }
}
