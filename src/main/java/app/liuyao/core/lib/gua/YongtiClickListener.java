/*
 * Passes the form given at construction to ShowLiuYaoForm.startYongti on each click; the clicked
 * view is not used.
 */
package app.liuyao.core.lib.gua;

import android.view.View;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class YongtiClickListener implements View.OnClickListener {
    public ShowLiuYaoForm form;

    public YongtiClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        ShowLiuYaoForm.startYongti(form);
    }
}
