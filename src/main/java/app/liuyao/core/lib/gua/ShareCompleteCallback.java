/*
 * Implements ShareDialog.Callback by packing the form's buildTitle, the question and the advice
 * into one text/plain ACTION_SEND intent, one per line.
 */
package app.liuyao.core.lib.gua;

import android.content.Intent;

import app.liuyao.core.lib.base.ShareDialog;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

/**
 * Sends the chart's title, question and advice as text to another app.
 */
public class ShareCompleteCallback implements ShareDialog.Callback {
    public ShowLiuYaoForm form;

    public ShareCompleteCallback(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onShare(String question, String advice) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, form.buildTitle() + "\n" + question + "\n" + advice);
        // Wrapped in a chooser titled 分享, so the user picks the target app each time.
        form.startActivity(Intent.createChooser(send, "分享"));
    }
}
