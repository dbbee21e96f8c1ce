/*
 * Closes the About screen it holds by calling its finish when the view it is set on is clicked.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.About;

public class AboutBackListener implements View.OnClickListener {
    public About form;

    public AboutBackListener(About form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.finish();
    }
}
