/*
 * First-run consent screen. onCreate attaches privacy, terms, decline and agree listeners, each
 * given this activity, and fills two explanatory texts built with OutlineHelper.join. Agreeing
 * runs acceptPolicy, which opens Welcome and records consent in shared preferences. The static
 * helpers forward from an instance to its methods.
 */
package com.example.mls.mdsliuyao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import common.app.base.ui.AgreeListener;
import common.app.base.ui.DeclineListener;
import common.app.base.ui.PrivacyNoteListener;
import common.app.base.ui.ServiceNoteListener;
import common.outline.support.helper.OutlineHelper;

public class PrivateNoteFormFirst extends Activity {
    public static void closeActivity(PrivateNoteFormFirst activity) {
        activity.finish();
    }

    // 进入欢迎页并记录已同意隐私政策
    public final void acceptPolicy() {
        Intent intent = new Intent(this, Welcome.class);
        startActivity(intent);

        // The flag is stored as true under the key ly_pravcy in the private app_liuyao_set file.
        // Any code that reads it must use the same file name and key.
        SharedPreferences sp = getSharedPreferences("app_liuyao_set", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ly_pravcy", true);
        // commit writes synchronously before finish runs. Its boolean result is ignored, so a
        // failed write goes unnoticed.
        editor.commit();
        // Welcome has already been started, so closing this screen takes it off the back stack and
        // Back does not return to it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_note_form_first);

        TextView privateNoteBtnTv = findViewById(R.id.p_first_p_note_btn_tv);
        privateNoteBtnTv.setOnClickListener(new PrivacyNoteListener(this));

        TextView tkNoteBtnTv = findViewById(R.id.p_first_fw_note_btn_tv);
        tkNoteBtnTv.setOnClickListener(new ServiceNoteListener(this));

        TextView notUseBtn = findViewById(R.id.p_first_fw_notuse_btn_tv);
        TextView agreeBtn = findViewById(R.id.p_first_fw_agree_btn_tv);
        notUseBtn.setOnClickListener(new DeclineListener(this));
        agreeBtn.setOnClickListener(new AgreeListener(this));

        TextView note1 = findViewById(R.id.p_first_note1_tv);
        TextView note2 = findViewById(R.id.p_first_note2_tv);
        String note1Info = "";
        // note1 ends with a prompt to read the two documents and note2 picks up from there, so the
        // two TextViews read as one sentence.
        note1Info = OutlineHelper.join(note1Info, "请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"的条款");
        note1Info = OutlineHelper.join(note1Info, "，包括但不限于：本软件不收集您设备的任何信息，但为了提供本地收藏服务，需要访问本地存储");
        note1Info = OutlineHelper.join(note1Info, "，您可以在设置中查看管理您的授权。请您阅读：");
        note1.setText(note1Info);
        String note2Info = "";
        note2Info = OutlineHelper.join(note2Info, "了解详细信息，如果您同意，请点击\"同意\"，开始接受我们的服务");
        note2.setText(note2Info);
    }

    public static void onPrivateNoteClick(PrivateNoteFormFirst firstObj) {
        firstObj.openPrivateNoteForm();
    }

    public static void onTkNoteClick(PrivateNoteFormFirst firstObj) {
        firstObj.openTkNote();
    }

    public static void onAgreeClick(PrivateNoteFormFirst firstObj) {
        firstObj.acceptPolicy();
    }

    public final void openTkNote() {
        OutlineHelper.start(this, TkNote.class);
    }

    public final void openPrivateNoteForm() {
        OutlineHelper.start(this, PrivateNoteForm.class);
    }
}
