/*
 * Builds a vertical layout of two edit fields filled with the given question and advice, and shows
 * it in an AlertDialog. 确定 passes the fields' current texts to the callback, and 取消 closes the
 * dialog without calling it.
 */
package app.liuyao.core.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog with the question and the advice to edit; OK hands both to the callback.
 */
public class ShareDialog {

    public interface Callback {
        void onShare(String question, String advice);
    }

    public void show(Activity activity, String question, String advice, Callback callback) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText questionEdit = new EditText(activity);
        questionEdit.setHint("问题");
        questionEdit.setText(question);
        EditText adviceEdit = new EditText(activity);
        adviceEdit.setHint("备注");
        adviceEdit.setText(advice);
        layout.addView(questionEdit);
        layout.addView(adviceEdit);
        // The texts are read only when 确定 is pressed, so the callback gets what the user typed in
        // the dialog.
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", (dialog, which) ->
                        callback.onShare(questionEdit.getText().toString(), adviceEdit.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }
}
