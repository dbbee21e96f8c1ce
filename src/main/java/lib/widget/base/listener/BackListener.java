/*
 * Click listener that ignores the clicked view and passes its stored TkNote to TkNote.closeNote.
 */
package lib.widget.base.listener;

import android.view.View;

import com.example.mls.mdsliuyao.TkNote;

public class BackListener implements View.OnClickListener {
    public TkNote form;

    public BackListener(TkNote form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        TkNote.closeNote(form);
    }
}
