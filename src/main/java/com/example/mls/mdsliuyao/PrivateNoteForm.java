/*
 * Screen that shows a fixed privacy policy. onCreate builds the whole text by passing an
 * accumulating string and one paragraph at a time to OutlineHelper.join, then puts the result into
 * noteText. The back image gets a BackClickListener holding this activity, and the static
 * closeForm finishes whichever instance it is given.
 */
package com.example.mls.mdsliuyao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.base.ui.BackClickListener;
import common.outline.support.helper.OutlineHelper;

public class PrivateNoteForm extends Activity {
    /**
     * Stays null until onCreate has run findViewById, so it cannot be read before then.
     */
    public TextView noteText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_note_form);
        noteText = findViewById(R.id.pp_note_tv);

        ImageView imageView = findViewById(R.id.pp_note_title_back_iv);
        imageView.setOnClickListener(new BackClickListener(this));
        // Starts empty and is reassigned after every join, so the order of the calls below is the
        // order in which the paragraphs appear.
        String privateNote = "";
        privateNote = OutlineHelper.join(privateNote,
                "六爻排盘宝安卓版(简称'本应用')尊重并保护所有使用服务用户的个人隐私权。\n");
        privateNote = OutlineHelper.join(privateNote,
                "本应用会按照本隐私权政策的规定使用和披露您的个人信息。\n");
        privateNote = OutlineHelper.join(privateNote,
                "除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。\n");
        privateNote = OutlineHelper.join(privateNote,
                "本应用会不时更新本隐私权政策。\n");
        privateNote = OutlineHelper.join(privateNote,
                "您在同意本应用使用条款之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用使用条款不可分割的一部分。\n\n");
        
        // Section headings 1 to 4 (scope, use, disclosure, security) follow the intro. Each
        // section's last paragraph ends in two newlines, which leaves a blank line before the next
        // heading.
        privateNote = OutlineHelper.join(privateNote,
            "1. 隐私范围说明\n");
        privateNote = OutlineHelper.join(privateNote,
            "(1) 本应用不收集本地设备的任何信息，也不会访问本地设备的敏感数据，包括：不收集本地设备标识、不访问本地设备通讯录、短信，不访问本地设备摄像头和麦克风等；\n");
        privateNote = OutlineHelper.join(privateNote,
            "(2) 为了保存您收藏的案例，本应用会访问本地存储器，但只访问本应用相关的数据，不访问其他非本应用相关的数据，您可以在设置中管理存储访问权限；\n");
        privateNote = OutlineHelper.join(privateNote,
            "(3) 本应用涉及的个人隐私信息(简称'个人信息')，主要包括以下两个方面：\n");
        privateNote = OutlineHelper.join(privateNote,
            "(a) 您在本应用注册和维护的个人基本信息；\n");
        privateNote = OutlineHelper.join(privateNote,
            "(b) 您网络收藏的案例信息；\n\n");


        // This note about cases outside the policy belongs to section 1 and comes before heading
        // 2.
        privateNote = OutlineHelper.join(privateNote,
            "注：您了解并同意，以下情况不适用本隐私权政策：\n");
        privateNote = OutlineHelper.join(privateNote,
            "(1)您在本应用的公共模块中发布的公开信息，不属于个人隐私信息，其中，公共模块指‘休闲练习‘和’案例交流模块’，但不局限于这些模块，最终解释权归本应用所有；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(2)违反法律规定或违反本应用规则行为及本应用对您采取的措施。\n\n");



        privateNote = OutlineHelper.join(privateNote,
                "2. 信息使用\n");
        privateNote = OutlineHelper.join(privateNote,
                "(1) 本应用所有不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(2) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(3) 为服务用户的目的，本应用可能会通过使用您的个人信息，向您提供您感兴趣的信息。\n\n");

        privateNote = OutlineHelper.join(privateNote,
                "3. 信息披露\n");
        privateNote = OutlineHelper.join(privateNote,
                "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n");
        privateNote = OutlineHelper.join(privateNote,
                "(1) 经您事先同意，向第三方披露；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(2) 为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(3) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(4) 如您出现违反中国有关法律、法规或者本应用服务协议的情况，需要向第三方披露；\n");
        privateNote = OutlineHelper.join(privateNote,
                "(5) 其它本应用所有根据法律、法规或者网站政策认为合适的披露。\n\n");

        privateNote = OutlineHelper.join(privateNote,
                "4. 信息安全\n");
        privateNote = OutlineHelper.join(privateNote,
                "(1) 本应用帐号均有安全保护功能，同时请您妥善保管好自己的用户名及密码信息。\n");
        // The final paragraph has no trailing newline, so the text ends without a blank line.
        privateNote = OutlineHelper.join(privateNote,
                "(2) 在使用本应用的过程中，如您发现自己的个人信息泄密，请您立即向本应用反馈，以便本应用采取相应措施。");

        // The text is set only here; nothing else in this class writes to noteText.
        noteText.setText(privateNote);
    }

    // 供返回按钮的点击监听器调用
    public static void closeForm(PrivateNoteForm obj) {
        // Takes the instance as an argument, so code holding only a PrivateNoteForm reference can
        // close it.
        obj.finish();
    }
}
