package app.liuyao.core.lib.gua;

import android.view.View;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

/**
 * Clicks on the items of the chart's menu (SharePopup), told apart by the position that
 * SharePopup puts in each item's tag.
 */
public class PopupItemClickListener implements View.OnClickListener {
    public ShowLiuYaoForm form;

    public PopupItemClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed index that SharePopup set, so a view without an Integer tag would
        // throw here.
        switch ((Integer) v.getTag()) {
            case SharePopup.SCREENSHOT:
                ShowLiuYaoForm.takeScreenshot(form);
                break;
            case SharePopup.SHARE:
                ShowLiuYaoForm.shareGua(form);
                break;
            case SharePopup.SHARE_TO_ARTICLE:
                ShowLiuYaoForm.shareToArticle(form);
                break;
            // This is OPTIONS, the fourth item, which only shows when the chart has a question.
            default:
                ShowLiuYaoForm.openOptionsDialog(form);
        }
        // Every item closes the menu after its action, the options item included.
        form.sharePopup.popupWindow.dismiss();
    }
}
