/*
 * An OK button handler that applies the ticked choices to the form first and then submits the
 * collection, so the submit runs after the choices are applied.
 */
package app.liuyao.core.lib.gua;

import android.content.DialogInterface;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class ChoiceOkListener implements DialogInterface.OnClickListener {
    public ShowLiuYaoForm form;

    public ChoiceOkListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShowLiuYaoForm.applyChoices(form);
        ShowLiuYaoForm.submitCollection(form);
    }
}
