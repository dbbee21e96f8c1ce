/*
 * A click calls the static About.onTkNoteClick with the held form; the clicked view is not used.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.About;

public class FwClickListener implements View.OnClickListener {
    public About form;

    public FwClickListener(About form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        About.onTkNoteClick(form);
    }
}
