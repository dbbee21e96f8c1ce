/*
 * A click hands the held PrivateNoteFormFirst to its static closeActivity; nothing else is done,
 * and the clicked view is ignored.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.PrivateNoteFormFirst;

public class DeclineListener implements View.OnClickListener {
    public PrivateNoteFormFirst form;

    public DeclineListener(PrivateNoteFormFirst form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.closeActivity(form);
    }
}
