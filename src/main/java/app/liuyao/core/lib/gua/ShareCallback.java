/*
 * Hands a ShareDialog's question and advice to ShowLiuYaoForm.requestUpdateQuestion for the held
 * form; it does no sharing itself.
 */
package app.liuyao.core.lib.gua;

import app.liuyao.core.lib.base.ShareDialog;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

public class ShareCallback implements ShareDialog.Callback {
    public ShowLiuYaoForm form;

    public ShareCallback(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onShare(String question, String advice) {
        ShowLiuYaoForm.requestUpdateQuestion(form, question, advice);
    }
}
