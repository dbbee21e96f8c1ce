/*
 * Shows a warning text and one confirm button, both built in code. A tap sends a request to
 * /mdss/user/ZhuXiao with the parameters that server.buildLoginParams builds from an empty string.
 * Only an r_code of 0 clears the stored login, raises accountCancelled and closes the screen. A
 * non-zero code, a reply that is not JSON and a network failure each leave the login in place.
 */
package com.example.mls.mdsliuyao.us;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.shared.util.ActivityLauncher;
import app.liuyao.core.lib.base.BaseActivity;
import app.liuyao.core.lib.base.NetworkChecker;
import support.ui.helper.common.util.ToastUtils;

/**
 * Cancels the account at the server. On success the login is cleared and accountCancelled tells
 * the personal centre to close.
 */
public class ZhuXiaoForm extends BaseActivity {
    /**
     * Static, so it outlives this activity; nothing in this file sets it back to false once it is
     * raised.
     */
    public static boolean accountCancelled = false;
    public Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setFitsSystemWindows(true);
        TextView note = new TextView(this);
        note.setText("注销后，账户及其网络收藏将被删除，且无法恢复。");
        confirmButton = new Button(this);
        confirmButton.setText("确定注销");
        confirmButton.setOnClickListener(v -> sendRequest(server.baseUrl + "/mdss/user/ZhuXiao",
                server.buildLoginParams("")));
        layout.addView(note);
        layout.addView(confirmButton);
        setContentView(layout);
    }

    @Override
    public void onRequestFinished() {
        try {
            if (new JSONObject(getResponse()).getInt("r_code") != 0) {
                ToastUtils.show(this, "注销失败");
                return;
            }
            NetworkChecker.clearLogin(this);
            accountCancelled = true;
            ToastUtils.show(this, "账户已注销");
            finish();
        } catch (JSONException e) {
            ActivityLauncher.showError(e, this, "注销失败", 0);
        }
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.show(this, "注销失败");
    }
}
