/*
 * A click hands the held form to the static PrivateNoteFormFirst.onPrivateNoteClick, which does
 * the work; the view is ignored.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.PrivateNoteFormFirst;

public class PrivacyNoteListener implements View.OnClickListener {
    public PrivateNoteFormFirst form;

    public PrivacyNoteListener(PrivateNoteFormFirst form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.onPrivateNoteClick(form);
    }
}
