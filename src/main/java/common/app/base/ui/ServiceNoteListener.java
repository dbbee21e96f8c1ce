/*
 * A click hands the held form to the static PrivateNoteFormFirst.onTkNoteClick, which does the
 * work; the clicked view is ignored.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.PrivateNoteFormFirst;

public class ServiceNoteListener implements View.OnClickListener {
    public PrivateNoteFormFirst form;

    public ServiceNoteListener(PrivateNoteFormFirst form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.onTkNoteClick(form);
    }
}
