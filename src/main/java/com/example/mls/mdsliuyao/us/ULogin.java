/*
 * Builds a plain vertical form in code from a phone-number field, a masked password field and one
 * button, with no layout resource. A tap on the button runs login, which checks both fields and
 * hands the request to BaseActivity's sendRequest. The outcome comes back through
 * onRequestFinished or onRequestFailed. Only an r_code of 0 counts as success.
 */
package com.example.mls.mdsliuyao.us;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.shared.util.ActivityLauncher;
import app.liuyao.core.lib.base.BaseActivity;
import app.liuyao.core.lib.base.NetworkChecker;
import app.liuyao.core.lib.base.ServerConfig;
import support.ui.helper.common.util.ToastUtils;

/**
 * Sign-in: signs in at the server with the mobile and password, stores the login, then closes.
 */
public class ULogin extends BaseActivity {
    public EditText mobileEdit;
    public EditText passwordEdit;
    public Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setFitsSystemWindows(true);
        mobileEdit = new EditText(this);
        mobileEdit.setHint("手机号");
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordEdit = new EditText(this);
        passwordEdit.setHint("密码");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        loginButton = new Button(this);
        loginButton.setText("登录/注册");
        loginButton.setOnClickListener(v -> login());
        layout.addView(mobileEdit);
        layout.addView(passwordEdit);
        layout.addView(loginButton);
        setContentView(layout);
    }

    public void login() {
        // The mobile is trimmed, but the password is taken as typed, so spaces in a password are
        // kept.
        String mobile = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // If either field is empty after the mobile is trimmed, a toast is shown and nothing is
        // sent.
        if (mobile.isEmpty() || password.isEmpty()) {
            ToastUtils.show(this, "请输入手机号和密码");
            return;
        }
        sendRequest(server.baseUrl + "/mdss/user/Login",
                "mobile=" + ServerConfig.encode(mobile) + "&password=" + ServerConfig.encode(password));
    }

    @Override
    public void onRequestFinished() {
        try {
            JSONObject reply = new JSONObject(getResponse());
            if (reply.getInt("r_code") != 0) {
                ToastUtils.show(this, "登录失败");
                return;
            }
            // The stored mobile is read from the field and trimmed again, and the whole reply
            // object goes to saveLogin with it.
            NetworkChecker.saveLogin(this, mobileEdit.getText().toString().trim(), reply);
            ToastUtils.show(this, "登录成功");
            finish();
        } catch (JSONException e) {
            // A reply that is not JSON or has no r_code lands here instead of on the failure
            // toast.
            ActivityLauncher.showError(e, this, "登录失败", 0);
        }
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.show(this, "网络连接失败");
    }
}
