/*
 * Stores each tick or untick of the multi-choice dialog in form.multiChoiceChecked at the clicked
 * item's index, so the array needs an entry for every item.
 */
package app.liuyao.core.lib.gua;

import android.content.DialogInterface;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class ChoiceItemListener implements DialogInterface.OnMultiChoiceClickListener {
    public ShowLiuYaoForm form;

    public ChoiceItemListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        form.multiChoiceChecked[which] = isChecked;
    }
}
