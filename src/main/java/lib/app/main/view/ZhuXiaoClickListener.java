/*
 * Click listener that ignores the clicked view and passes its stored SelfOpForm to
 * SelfOpForm.dispatchOpenZhuXiao.
 */
package lib.app.main.view;

import android.view.View;

import com.example.mls.mdsliuyao.SelfOpForm;

public class ZhuXiaoClickListener implements View.OnClickListener {
    public SelfOpForm form;

    public ZhuXiaoClickListener(SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SelfOpForm.dispatchOpenZhuXiao(form);
    }
}
