/*
 * A click calls the static About.onPrivacyClick with the held form; the clicked view is not used.
 */
package common.app.base.ui;

import android.view.View;

import com.example.mls.mdsliuyao.About;

public class PrivacyClickListener implements View.OnClickListener {
    public About form;

    public PrivacyClickListener(About form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        About.onPrivacyClick(form);
    }
}
