/*
 * Each click on the view it is set on calls ShowLiuYaoForm.toggleNote with the form given at
 * construction; the view itself is ignored.
 */
package app.liuyao.core.lib.gua;

import android.view.View;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class NoteToggleListener implements View.OnClickListener {
    public ShowLiuYaoForm form;

    public NoteToggleListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        ShowLiuYaoForm.toggleNote(form);
    }
}
