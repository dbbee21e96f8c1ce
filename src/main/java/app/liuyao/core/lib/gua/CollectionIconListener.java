/*
 * A click handler that calls showPopup on the chart form it was built with, whatever view was
 * clicked.
 */
package app.liuyao.core.lib.gua;

import android.view.View;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class CollectionIconListener implements View.OnClickListener {
    public ShowLiuYaoForm form;

    public CollectionIconListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showPopup();
    }
}
