/*
 * A click handler that opens the chart form's choice dialog through
 * ShowLiuYaoForm.openChoiceDialog, passing the form it was built with.
 */
package app.liuyao.core.lib.gua;

import android.view.View;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class CollectionClickListener implements View.OnClickListener {
    public ShowLiuYaoForm form;

    public CollectionClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        ShowLiuYaoForm.openChoiceDialog(form);
    }
}
