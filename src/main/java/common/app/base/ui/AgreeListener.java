/*
 * A click calls the static PrivateNoteFormFirst.onAgreeClick for the held form; all the work
 * happens there, not in this listener.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.PrivateNoteFormFirst;

public class AgreeListener implements View.OnClickListener {
    public PrivateNoteFormFirst form;

    public AgreeListener(PrivateNoteFormFirst form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.onAgreeClick(form);
    }
}
