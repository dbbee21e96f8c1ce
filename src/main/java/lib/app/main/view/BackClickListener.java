/*
 * A click ends the held SelfOpForm through the static SelfOpForm.finishSelf; the clicked view is
 * not looked at.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class BackClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public BackClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.finishSelf(form);
    }
}
