/*
 * An Android activity that shows one six-line reading taken from the shared QuestionState.
 * onCreate resolves the input into a present GuaData and a changed GuaData, binds the views, and
 * fills line symbols, relations, markers and judgement texts. It then logs a history entry.
 * Dialog, popup and click listeners are built with this activity and reach back through small
 * static helpers that forward to instance methods for sharing, collecting, editing, deleting and
 * screenshots. Local storage goes straight through CollectionDb. Remote calls first record the
 * operation in pendingAction, which onRequestFinished and onRequestFailed read to choose the
 * outcome. getResources is overridden to pin or restore the font scale.
 */
package com.example.mls.mdsliuyao.pp;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.liuyao.core.lib.gua.GuaData;
import app.liuyao.core.lib.gua.QuestionRecord;
import app.liuyao.core.lib.gua.SharePopup;
import app.liuyao.core.lib.gua.ChoiceOkListener;
import app.liuyao.core.lib.gua.ChoiceItemListener;
import app.liuyao.core.lib.gua.ConfirmListener;
import app.liuyao.core.lib.gua.ShareCallback;
import app.liuyao.core.lib.gua.OptionNegativeListener;
import app.liuyao.core.lib.gua.OptionPositiveListener;
import app.liuyao.core.lib.gua.PopupItemClickListener;
import app.liuyao.core.lib.gua.NoteToggleListener;
import app.liuyao.core.lib.gua.CollectionClickListener;
import app.liuyao.core.lib.gua.YongtiClickListener;
import app.liuyao.core.lib.gua.GuaInput;
import app.liuyao.core.lib.gua.BackClickListener;
import app.liuyao.core.lib.gua.CollectionIconListener;
import app.liuyao.core.lib.gua.ShareCompleteCallback;
import app.liuyao.core.lib.gua.ChoiceCancelListener;
import app.liuyao.core.lib.gua.GuaTextHelper;
import app.liuyao.core.lib.gua.TrigramHelper;
import app.liuyao.core.lib.gua.QuestionState;
import app.liuyao.core.lib.gua.GuaFactory;
import app.liuyao.core.lib.gua.GuaDetail;
import app.liuyao.core.lib.config.AppConfig;
import app.liuyao.core.lib.base.BaseActivity;
import app.liuyao.core.lib.base.HistoryDb;
import app.liuyao.core.lib.base.ImageSaver;
import app.liuyao.core.lib.base.NetworkChecker;
import app.liuyao.core.lib.base.ServerConfig;
import app.liuyao.core.lib.base.AppState;
import app.liuyao.core.lib.base.NetworkUtil;
import app.liuyao.core.lib.base.CollectionDb;
import app.liuyao.core.lib.base.ShareDialog;

import support.ui.helper.common.util.ToastUtils;
import app.common.shared.util.ActivityLauncher;

import com.example.mls.mdsliuyao.R;
import com.example.mls.mdsliuyao.artic.ArticInput;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Fields are public, and the static helpers below take the activity as a parameter, so the
 * listener objects created with this activity have a way to reach its state and actions. View
 * fields are populated only after setContentView in onCreate and stay null on any path that
 * returns earlier.
 */
public class ShowLiuYaoForm extends BaseActivity {

    public TextView questionText = null, ssText=null;

    public TextView questionTimeText = null,yearKeyText=null,monthKeyText=null,dayKeyText=null,xkText =null;

    /**
     * Per-line views are named by position: suffix N is filled from character N of a gua code,
     * line field lineN and index N of QuestionState.input. Nothing is stored in arrays, so every
     * line has its own statement.
     */
    public TextView thisLiushen5Text = null,thisLiushen4Text = null,
            thisLiushen3Text = null,thisLiushen2Text = null,
            thisLiushen1Text = null,thisLiushen0Text = null,thisLiuqin5Text = null,
            thisLiuqin4Text = null,thisLiuqin3Text = null,
            thisLiuqin2Text = null,thisLiuqin1Text = null,  thisLiuqin0Text = null,
            toLiuqin5Text =null,toLiuqin4Text = null,
            toLiuqin3Text = null, toLiuqin2Text = null ,toLiuqin1Text =null ,toLiuqin0Text = null;

    /**
     * Each image gets yangDrawable when its code character is '1' and yinDrawable otherwise. The
     * to-images exist only in the changing layout.
     */
    public ImageView thisYao5Image = null,
            thisYao4Image = null,thisYao3Image = null,thisYao2Image = null,thisYao1Image = null,
            thisYao0Image =null,
            toYao5Image = null,toYao4Image =null,toYao3Image =null,toYao2Image =null,toYao1Image = null,
            toYao0Image =null;

    /**
     * The arrow views are looked up only in the changing branch of onCreate, so in the static
     * layout they remain null.
     */
    public TextView shiying5Text =null,shiying4Text =null,shiying3Text =null,shiying2Text=null,
            shiying1Text =null,shiying0Text =null,
            arrow5Text =null,arrow4Text =null,arrow3Text =null,arrow2Text=null,arrow1Text =null,arrow0Text =null;

    public TextView thisGuaNameText =null, toGuaNameText = null;

    /**
     * Hidden-spirit views for each position. populateThisGua fills at most the two positions named
     * by fuIndex1 and fuIndex2.
     */
    public TextView  fushen0Text = null,fushen1Text = null,
            fushen2Text = null,fushen3Text = null,fushen4Text = null,fushen5Text = null,
            fuliuqin0Text = null,fuliuqin1Text = null,fuliuqin2Text = null,fuliuqin3Text = null,
            fuliuqin4Text = null,fuliuqin5Text = null;



    /**
     * Both keys come from GuaTextHelper for QuestionState.input. If either is null, onCreate shows
     * an error and stops before any layout is set.
     */
    public String thisGuaKey ="",toGuaKey = "";

    /**
     * Both objects must resolve for the screen to be built. toGua is read even for a static
     * reading, for example by the palace and liuhe checks in onCreate.
     */
    public GuaData thisGua = null, toGua = null;

    /**
     * Set by bindCommonViews and read afterwards: dayGan drives the six spirits in
     * populateThisGua, and xunKong drives the kong-wang texts in onCreate. bindCommonViews must
     * therefore run before both.
     */
    public String dayGan = "",  xunKong = "";

    public Drawable yinDrawable = null, yangDrawable = null;
    /**
     * Plain to-gua relation labels without any nagan suffix. They are assigned only in the
     * changing branch of onCreate and later supply the first character of each label to
     * getDongYaoText.
     */
    public String toLiuqin5Label = "",toLiuqin4Label ="",
            toLiuqin3Label ="",toLiuqin2Label ="",toLiuqin1Label ="",toLiuqin0Label ="";


    public LinearLayout noteLayout = null;

    public TextView  noteText = null;

    public TextView showNoteText = null;

    /**
     * Mirrors whether noteLayout is visible. It starts false because onCreate hides noteLayout,
     * and toggleNote flips both together.
     */
    public boolean noteShown = false;

    public TextView thisGuaTzText = null, toGuaTzText = null;
    public LinearLayout duanyuLayout = null;

    /**
     * Judgement views are all hidden in onCreate and made visible one by one only when their
     * condition holds.
     */
    public TextView huakeExpText = null, liuheExpText = null,
            liucongExpText = null,chishiExpText=null,
            shikwExpText = null, yingkwExpText=null;

    public TextView   yaociText = null,dongyaoExpText = null;

    public TextView   shiyingExpText = null;
    /**
     * Single characters taken by populateThisGua from the shi and ying lines (third character of
     * the line text). onCreate passes them to getShiYingText, so populateThisGua has to run first.
     */
    public String shiZhi = "",yingZhi = "";
    /**
     * Becomes true only after both guas resolve in onCreate. shareGua does nothing while it is
     * false.
     */
    public boolean inputValid = false;

    /**
     * Read from the "ly_nagan" preference in onCreate. When true, populateThisGua and onCreate
     * append nagan suffixes to relation labels, and saveLocally stores the day negated.
     */
    public boolean nagan = false;
    /**
     * Starts null and is passed to CollectionDb only by saveLocally. Delete and update use the
     * CollectionDb constructor without a table argument.
     */
    public String collectionTable = null;

    public SharePopup sharePopup;

    /**
     * Builds a new SharePopup on each call, replacing the previous reference, and passes the
     * current withQuestion flag. The window is anchored to the first child of the activity's
     * content frame.
     */
    public void showPopup(){
        // 通过popupClickListener进行事件监听
        this.sharePopup = new SharePopup(ShowLiuYaoForm.this,
                popupClickListener, QuestionState.withQuestion,0);
        // 获得父布局View
        View rootView = ((ViewGroup) sharePopup.activity.findViewById(android.R.id.content)).getChildAt(0);
        // 在底部居中显示
        sharePopup.popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Built while the instance is being constructed, so the same listener object is handed to
     * every popup created by showPopup.
     */
    public View.OnClickListener popupClickListener = new  PopupItemClickListener(ShowLiuYaoForm.this);

    /**
     * Flips visibility of noteLayout and the noteShown flag together, so repeated calls alternate
     * between shown and hidden. showNoteText is reset on both paths.
     */
    public static void toggleNote(ShowLiuYaoForm form){
        if(!form.noteShown){
            form.noteLayout.setVisibility(View.VISIBLE);
            form.showNoteText.setText("");
            form.noteShown = true;
        }else{
            form.noteLayout.setVisibility(View.GONE);
            form.showNoteText.setText("");
            form.noteShown = false;
        }
    }

    /**
     * Only acts once onCreate has resolved both guas. The question and note are passed only when
     * QuestionState.withQuestion is set, and makingGua is cleared first. submitShare does the
     * opposite and sets it.
     */
    public static void shareGua(ShowLiuYaoForm form){
        if(form.inputValid){
            QuestionState.makingGua = false;
            String questionStr = "";
            String adviceStr;
            if(QuestionState.withQuestion){
                questionStr = QuestionState.question;
                adviceStr = QuestionState.note;
            }else{
                adviceStr = "";
            }
            new ShareDialog().show(form, questionStr, adviceStr, new ShareCompleteCallback(form));
        }
    }

    public static void close(ShowLiuYaoForm form){
        form.finish();
    }

    /**
     * The two flags are copied from the dialog checkboxes by applyChoices. If both are set the
     * local save runs first, then the remote submit; if neither is set, nothing happens.
     */
    public static void submitCollection(ShowLiuYaoForm form){
        if(form.saveLocal){
            form.saveLocally();
        }
        if(form.saveRemote){
            form.submitRemoteCollection();
        }
    }

    /**
     * alreadyShared makes this a once-per-activity action: the second call only shows a toast. The
     * article screen is opened only when the network is connected and checkLogin passes. Otherwise
     * the flag stays false, so the user can retry.
     */
    public static void shareToArticle(ShowLiuYaoForm form){
        if(form.alreadyShared){
            ToastUtils.show(form, "");
        }else if(NetworkUtil.isConnected(form) && NetworkChecker.checkLogin(form)){
            String thisName = form.thisGua.name;
            String toName = form.toGua.name;
            // A combined title is used only when the changed name is non-empty and differs from
            // the present one. For example, names "A" and "B" join both, while "A" and "A" give
            // just "A".
            String lyStr = toName.length() >= 1 && !thisName.equals(toName) ? thisName + "" + toName : thisName;
            Intent intent = new Intent(form, ArticInput.class);
            intent.putExtra("b_share", true);
            intent.putExtra("ly_str", lyStr);
            form.startActivity(intent);
            form.alreadyShared = true;
        }
    }

    /**
     * This method and each static method after it up to takeScreenshot only forwards to the
     * matching instance method on the given form.
     */
    public static void requestUpdateQuestion(ShowLiuYaoForm form, String questionStr, String adviceStr){
        form.updateQuestion(questionStr, adviceStr);
    }

    public static void confirmDelete(ShowLiuYaoForm form){
        form.deleteFromCollection();
    }

    public static void openConfirmDialog(ShowLiuYaoForm form){
        form.showConfirmDialog();
    }

    public static void openShareDialog(ShowLiuYaoForm form){
        form.submitShare();
    }

    public static void openOptionsDialog(ShowLiuYaoForm form){
        form.showOptionsDialog();
    }

    public static void startYongti(ShowLiuYaoForm form){
        form.openYongti();
    }

    public static void openChoiceDialog(ShowLiuYaoForm form){
        form.showChoiceDialog();
    }

    public static void takeScreenshot(ShowLiuYaoForm form){
        form.saveScreenshot();
    }


    // 点击确定后的处理
    public final void deleteFromCollection(){

        // Network mode: the delete goes to the server by remoteId. pendingAction is set to 2
        // before sending, because the request callbacks read it to pick the message and reload
        // flag.
        if(QuestionState.networkMode){
            ServerConfig config = new ServerConfig(ShowLiuYaoForm.this);
            String url_str = config.getDeleteUrl();
            String param_str = config.buildDeleteParams(QuestionState.remoteId);
            pendingAction = 2;

            sendRequest(url_str, param_str);

        }else{
            // Local mode: deletes by localId from the default collection table. Any failure,
            // including an invalid database or zero rows removed, ends as ret 0.
            int id = QuestionState.localId;
            int ret = 0;
            CollectionDb db = new CollectionDb(ShowLiuYaoForm.this);
            if(db.isValid() != true){
                Log.v("test", "deleteUserFromBd db.isValid" );
                db.close();

                ret = 0;
            }else{
                int row = db.delete(id);
                if(row >= 1){
                    db.close(); // 关闭数据库
                    ret = 1;
                }else{
                    db.close(); // 关闭数据库
                    ret = 0;
                }
            }
            // Only a successful local delete sets reloadFlag to 8 and closes the screen. On
            // failure the user stays here with a toast.
            if(ret == 0){
                Toast.makeText(ShowLiuYaoForm.this, "", Toast.LENGTH_SHORT).show();
            }else{
                AppState.reloadFlag = 8;
                Toast.makeText(ShowLiuYaoForm.this, "", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    // 显示确认对话框
    public final void showConfirmDialog(){
        // The positive button hands off to ConfirmListener. The negative button has no listener,
        // so it only dismisses the dialog.
        new AlertDialog.Builder(ShowLiuYaoForm.this).setTitle("")
                .setMessage("")
                .setPositiveButton("", new ConfirmListener(ShowLiuYaoForm.this))
                .setNegativeButton("", null)
                .show();
    }

    /**
     * Unlike shareGua, this always passes the question and note, sets makingGua to true, and does
     * not check inputValid. The result goes to ShareCallback rather than ShareCompleteCallback.
     */
    public final void submitShare(){
        String questionStr = QuestionState.question;
        String adviceStr = QuestionState.note;

        QuestionState.makingGua = true; // 制卦模式

        new ShareDialog().show(ShowLiuYaoForm.this, questionStr, adviceStr, new ShareCallback(ShowLiuYaoForm.this));
    }

    // 收藏对话框
    public boolean saveLocal = false;
    public boolean saveRemote = false;
    public boolean alreadyShared = false;
    /**
     * Both choices start checked. Index 0 is read as the local-save choice and index 1 as the
     * remote-save choice by applyChoices. The array is handed to the dialog as its checked state.
     */
    public boolean[] multiChoiceChecked = {true,true};
    public String[] multiChoiceItems = {"",""};

    /**
     * Copies the current checkbox state into the two flags that submitCollection reads. It has to
     * run before submitCollection, or the previous flags are used.
     */
    public static void applyChoices(ShowLiuYaoForm form){
        form.saveLocal = form.multiChoiceChecked[0];
        form.saveRemote = form.multiChoiceChecked[1];
    }

    /**
     * Shows the local/remote checkboxes. Item toggles go to ChoiceItemListener, and the buttons go
     * to ChoiceOkListener and ChoiceCancelListener.
     */
    public final void showChoiceDialog(){

        new AlertDialog.Builder(ShowLiuYaoForm.this).setTitle("")
                .setMultiChoiceItems(multiChoiceItems, multiChoiceChecked , new ChoiceItemListener(ShowLiuYaoForm.this))
                .setPositiveButton("", new ChoiceOkListener(ShowLiuYaoForm.this) )
                .setNegativeButton("", new ChoiceCancelListener(ShowLiuYaoForm.this))
                .show();
    }

    /**
     * Stores the reading as one row in collectionTable. The question and note are merged by
     * formatQuestion, and the time fields come from QuestionState. Returns false when the database
     * is invalid or the insert returns a negative row id. The success toast is shown only when a
     * row is written.
     */
    public boolean saveLocally(){
        String questionStr = formatQuestion(QuestionState.question, QuestionState.note);
        CollectionDb db = new CollectionDb(ShowLiuYaoForm.this, collectionTable);
        if(!db.isValid()){
            Log.v("test", "");
            db.close();
            return false;
        }
        // A static reading stores the literal "static" in place of a changed-gua name. buildRecord
        // uses the same rule.
        String toStr = QuestionState.isStaticGua() ? "static" : toGua.name;
        ContentValues values = new ContentValues();
        values.put("question_for", questionStr);
        values.put("question_input", QuestionState.input);
        values.put("question_thisgua", thisGua.name);
        values.put("question_togua", toStr);
        // For example, day 12 is saved as -12 when nagan is on and as 12 otherwise. A reader has
        // to take the absolute value and treat the sign as the mode. Day 0 would carry no mode.
        int day = QuestionState.day;
        // 纳甲模式下日期以负数保存
        int dayValue = nagan ? day * -1 : day;
        values.put("question_yal_year", Integer.valueOf(QuestionState.year));
        values.put("question_yal_month", Integer.valueOf(QuestionState.month));
        values.put("question_yal_day", Integer.valueOf(dayValue));
        values.put("question_hour", Integer.valueOf(QuestionState.hour));
        values.put("question_munite", Integer.valueOf(QuestionState.minute));
        values.put("qustion_save_time", Long.valueOf(System.currentTimeMillis()));
        // The database is closed before the result is checked, so both outcomes release it.
        long rowId = db.insert(values);
        db.close();
        if(rowId < 0L){
            return false;
        }
        Toast.makeText(ShowLiuYaoForm.this, "\u672c\u5730\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Requires a network connection and a login, then sends the serialized record plus its key.
     * pendingAction 0 marks this as a submit for the response handlers. Returning true means the
     * request was sent, not that the server stored it.
     */
    public final boolean submitRemoteCollection(){
        if(!NetworkUtil.isConnected(ShowLiuYaoForm.this)){
            ToastUtils.show(ShowLiuYaoForm.this, "");
            return false;
        }
        if(!NetworkChecker.checkLogin(ShowLiuYaoForm.this)){
            return false;
        }
        QuestionRecord record = buildRecord();
        String recordStr = record.serialize();
        ServerConfig config = new ServerConfig(ShowLiuYaoForm.this);
        String url_str = config.baseUrl + "/mdss/collection/SubmitCollection";
        String key = record.getKey();
        String param = config.buildSubmitParams(key, recordStr);
        // A null parameter string stops the submit with a toast before any request is made, and
        // pendingAction is left unchanged.
        if(param == null){
            Toast.makeText(ShowLiuYaoForm.this, "", Toast.LENGTH_SHORT).show();
            return false;
        }
        pendingAction = 0;
        sendSignedRequest(url_str, param, param, "");
        return true;
    }


    /**
     * The two counters limit preference reads and writes in getResources to the first call on this
     * instance. fontScale caches the loaded value, with 0.0 meaning no value was stored.
     */
    public int fontScaleSaveCount = 0;
    public int fontScaleLoadCount = 0;
    public float fontScale = 1.0f;

    /**
     * Removes every '#' from both parts and joins them with a fixed separator. For example, "a#b"
     * becomes "ab". A null question or note throws NullPointerException.
     */
    public String formatQuestion(String questionStr, String adviceStr){

        String formatStr = questionStr.replace("#","");
        formatStr = formatStr +"";
        formatStr = formatStr + adviceStr.replace("#","");
        return formatStr;
    }


    /**
     * Used as the history entry name. A static reading gives just the present name; otherwise the
     * result is "present --> changed", for example "A --> B".
     */
    public String buildTitle(){
        if (QuestionState.isStaticGua()){
            return  thisGua.name;
        }else{
            return thisGua.name + " --> "+ toGua.name;
        }
    }

    /**
     * Unlike saveLocally, the record keeps the question and note as separate, unformatted fields
     * and the day without the nagan sign, and it carries the current time as saveTime.
     */
    public final QuestionRecord buildRecord(){

        String toStr = "";

        if(QuestionState.isStaticGua()) {
            toStr = "static";
        }else{
            toStr = toGua.name;
        }


        QuestionRecord record = new QuestionRecord();
        record.question = QuestionState.question;
        record.note = QuestionState.note;
        record.input = QuestionState.input;
        record.thisGuaName = thisGua.name;
        record.toGuaName = toStr;
        record.year = QuestionState.year;
        record.month = QuestionState.month;
        record.day = QuestionState.day;
        record.hour = QuestionState.hour;
        record.minute = QuestionState.minute;
        record.saveTime = System.currentTimeMillis();
        return record;

    }

    /**
     * Records which request is in flight: 0 remote collection submit, 1 question update, 2 delete.
     * It must be set before sending, because both request callbacks branch on it, and any other
     * value falls to a generic message.
     */
    public int pendingAction = 0; // 待处理的动作

    /**
     * Opens YongtiForm through ActivityLauncher without passing any extras from this screen.
     */
    public final void openYongti() {
        ActivityLauncher.start(ShowLiuYaoForm.this, YongtiForm.class);
    }

    /**
     * Both buttons delegate to listener objects built with this activity. The dialog itself holds
     * no state.
     */
    public final void showOptionsDialog() {
        new AlertDialog.Builder(ShowLiuYaoForm.this)
                .setTitle("")
                .setIcon(R.drawable.mds_note)
                .setMessage("")
                .setPositiveButton("", new OptionPositiveListener(ShowLiuYaoForm.this))
                .setNegativeButton("", new OptionNegativeListener(ShowLiuYaoForm.this))
                .show();
    }

    /**
     * Only picks a toast text for the pending operation. No flags or QuestionState values change
     * on failure.
     */
    @Override
    public void onRequestFailed(){
        String msg;
        if(pendingAction == 0){
            msg = "";
        }else if(pendingAction == 1){
            msg = "";
        }else if(pendingAction == 2){
            msg = "";
        }else{
            msg = "";
        }

        ToastUtils.show(ShowLiuYaoForm.this, msg);
    }

    /**
     * Parses the response as JSON and reads r_code. A missing key or invalid JSON throws, and the
     * exception is reported through showError. Non-zero codes are first offered to
     * handleErrorCode. Code 15 gets a dialog and any other code a toast.
     */
    @Override
    public void onRequestFinished(){
        int rCode = 0;
        try{

            String responseStr = getResponse();
            // 处理返回结果
            final JSONObject jObject = new JSONObject(responseStr);
            rCode = jObject.getInt("r_code");
            if(rCode != 0){
                // A true return means handleErrorCode dealt with the code itself, so nothing more
                // is shown here.
                if (NetworkUtil.handleErrorCode(rCode, this)){
                    // 其他错误
                }else{
                    if(rCode == 15){ //超过最大保存数目
                        Log.v("test", Integer.toString(rCode));
                        new AlertDialog.Builder(ShowLiuYaoForm.this).setMessage("\u7f51\u7edc\u6536\u85cf\u6570\u76ee\u5df2\u6ee1\uff0c\u8bf7\u53ca\u65f6\u6e05\u7406\u5df2\u7ecf\u7f51\u7edc\u6536\u85cf\u7684\u6570\u636e")
                                .setPositiveButton("", null).show();
                    }else{
                        Log.v("test", Integer.toString(rCode));
                        Toast.makeText(ShowLiuYaoForm.this, "", Toast.LENGTH_SHORT).show();

                    }
                }
            }else{
                // On success, an update sets reloadFlag 9 and a delete sets reloadFlag 8, and each
                // returns after its own toast. A remote delete does not finish the activity,
                // unlike a local delete.
                String msg;
                if(pendingAction == 0){
                    msg = "";
                }else if(pendingAction == 1){
                    ToastUtils.show(ShowLiuYaoForm.this, "");
                    AppState.reloadFlag = 9;
                    return;
                }else if(pendingAction == 2){
                    ToastUtils.show(ShowLiuYaoForm.this, "");
                    AppState.reloadFlag = 8;
                    return;
                }else{
                    msg = "";
                }
                ToastUtils.show(ShowLiuYaoForm.this, msg);
            }
        }catch(Exception e) {
            ActivityLauncher.showError(e, ShowLiuYaoForm.this, "", 0);
        }
    }

    /**
     * When AppConfig.fixFontScale is set, the first call saves any non-default system scale to
     * "app_font" and every call forces 1.0. Otherwise the stored scale is loaded once and applied,
     * unless it is 1.0 or the absent default 0.0. For example, with the fix on and a system scale
     * of 1.3, 1.3 is saved and 1.0 shown; later, with the fix off, 1.3 is applied.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config;
        if(AppConfig.fixFontScale){
            config = res.getConfiguration();
            if(fontScaleSaveCount == 0 ){
                if(config.fontScale != 1.0f){
                    SharedPreferences.Editor fontPreferences;
                    fontPreferences = getSharedPreferences( "app_font", Context.MODE_PRIVATE).edit();
                    fontPreferences.putFloat("font_scale", config.fontScale);
                    fontPreferences.commit();
                }
                ++fontScaleSaveCount;
            }
            // The scale is changed on the Configuration returned by res, and updateConfiguration
            // then applies it to the same Resources object.
            config.fontScale = 1.0f;
        }else{
            config = res.getConfiguration();
            if(fontScaleLoadCount == 0){
                SharedPreferences pres;
                pres = getSharedPreferences("app_font",  Context.MODE_PRIVATE);
                fontScale = pres.getFloat("font_scale",0.0f);
                ++ fontScaleLoadCount;
            }
            // Returning early leaves the system scale untouched when nothing was saved or the
            // saved scale is the default.
            if(fontScale == 1.0f || fontScale == 0.0f){
                return res; // 默认字体
            }

            config.fontScale = fontScale;
        }

        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Captures the decor view through its drawing cache and crops off the status bar. The image is
     * written as a JPEG at quality 90 under ImageSaver's directory, named by the current
     * millisecond. A media-scan broadcast is sent only when the write succeeds.
     */
    public final void saveScreenshot(){
        ImageSaver saver = new ImageSaver();

        String timeStr = "" + System.currentTimeMillis();


        String currentDir = saver.directory;

        String filePath = saver.directory + timeStr + ".jpg";
        // preparePath may return a different path from the one built above; everything after this
        // line uses the returned value.
        filePath = saver.preparePath(filePath);


        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);// 获取当前窗口界面的缓冲，即为截取到的界面快照视图
        view.buildDrawingCache();// 从当前窗口视图视图中创建一个缓存位图
        Bitmap bitmap = view.getDrawingCache();// 从视图缓存中获取相应的位图（Bitmap）

        Rect frame = new Rect();
        // 窗口的范围：为了截图不带系统信息条
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height.
        int statusBarHeight = frame.top;

        //窗口宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // For example, heightPixels 1920 with a 72-pixel status bar crops rows 72 to 1919, giving
        // a height of 1848 at full display width.
        int height = dm.heightPixels-statusBarHeight;
        // 获取截图，bitmap重新初始化
        bitmap= Bitmap.createBitmap(bitmap, 0,statusBarHeight, width , height);
        // The cache is released after the crop. The cropped bitmap is compressed afterwards.
        view.destroyDrawingCache();  // 释放视图缓冲
        boolean saved = true;
        // try-with-resources closes the stream on both paths. Any exception from compress or flush
        // marks the save as failed.
        try(FileOutputStream fileoutputstream = new FileOutputStream(filePath)){
            bitmap.compress(Bitmap.CompressFormat.JPEG,90, fileoutputstream);
            fileoutputstream.flush();
        }catch(Exception e){
            e.printStackTrace();
            saved = false;
        }
        if(saved){ //发送刷新图库广播
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
            // After a successful save, the message shows the directory rather than the full file
            // path. A null path selects the failure message.
            filePath= currentDir;
        }else{
            filePath = null;
        }

        String mesg;
        if(filePath == null){
            mesg = "";
        }else{
            mesg =  "";
            mesg = mesg + filePath ;
            mesg = mesg + "";
        }

        Toast.makeText(ShowLiuYaoForm.this, mesg, Toast.LENGTH_SHORT).show();
    }

    // 返回世爻
    public String getShiLine(){
        // Indexes 0 to 5 map to line0 to line5. Any other value returns null, and onCreate then
        // skips the chishi and shi kong-wang texts.
        if(thisGua.shiIndex == 0){
            return thisGua.line0;
        }else if(thisGua.shiIndex == 1){
            return thisGua.line1;
        }else if(thisGua.shiIndex == 2){
            return thisGua.line2;
        }else if(thisGua.shiIndex == 3){
            return thisGua.line3;
        }else if(thisGua.shiIndex == 4){
            return thisGua.line4;
        }else if(thisGua.shiIndex == 5){
            return thisGua.line5;
        }
        return null;
    }

    // 返回应爻
    public String getYingLine(){
        // Same mapping as getShiLine but driven by yingIndex. A null result skips the ying
        // kong-wang text in onCreate.
        if(thisGua.yingIndex == 0){
            return thisGua.line0;
        }else if(thisGua.yingIndex == 1){
            return thisGua.line1;
        }else if(thisGua.yingIndex == 2){
            return thisGua.line2;
        }else if(thisGua.yingIndex == 3){
            return thisGua.line3;
        }else if(thisGua.yingIndex == 4){
            return thisGua.line4;
        }else if(thisGua.yingIndex == 5){
            return thisGua.line5;
        }
        return null;
    }


     // 更新问题显示
    public final void updateQuestion(String questionStr, String adviceStr) {
        // Network mode writes the new texts into QuestionState before sending. If the request
        // later fails, the shared state keeps the new texts while the views are not refreshed
        // here.
        if (QuestionState.networkMode) { // 网络保存模式
            if( !NetworkUtil.isConnected(ShowLiuYaoForm.this)){
                // 无网络
                ToastUtils.show(ShowLiuYaoForm.this, "");
                return ;
            }
            // 具备网络
            if(!NetworkChecker.checkLogin(ShowLiuYaoForm.this)){
                return ;
            }

            QuestionState.question = questionStr;
            QuestionState.note = adviceStr;
            QuestionRecord record = buildRecord();
            String questionRecord = record.serialize();  // 问题序列化

            String url_str = server.getUpdateCollectionUrl(); // 收藏实际地址

            String key = record.getKey();
            // The update is sent by remoteId with the record key, using the server object's URL
            // and parameter builder. A null parameter string only shows a toast.
            String param = server.buildUpdateParams(QuestionState.remoteId, key, questionRecord);
            // 添加参数
            if(param == null) {
                Toast.makeText(ShowLiuYaoForm.this, "", Toast.LENGTH_SHORT).show();

            }else{
                pendingAction = 1;
                sendSignedRequest(url_str,param, param, "");
            }
        } else { // 本地保存模式
            // Local mode writes the merged text first and changes QuestionState and the views only
            // after at least one row is updated. The || short-circuit skips the update when the
            // database is invalid.
            int index = QuestionState.localId;
            CollectionDb db = new CollectionDb(ShowLiuYaoForm.this);
            if (!db.isValid() || db
                    .updateQuestion(formatQuestion(questionStr, adviceStr) , index) < 1) {
                db.close();
                Toast.makeText(ShowLiuYaoForm.this, "", Toast.LENGTH_SHORT).show();
            } else {
                db.close();
                // 完成显示更新
                QuestionState.question = questionStr;
                QuestionState.note = adviceStr;
                noteText.setText(QuestionState.note);
                questionText.setText(QuestionState.question);
                // After an edit, showNoteText is hidden on both branches. noteLayout is shown
                // directly when the new note is non-empty and stays hidden otherwise.
                noteLayout.setVisibility(View.GONE);
                if (QuestionState.note.length() < 1) {
                    showNoteText.setVisibility(View.GONE);
                } else {
                    showNoteText.setVisibility(View.GONE);
                    noteLayout.setVisibility(View.VISIBLE);
                }

                AppState.reloadFlag = 9;  // 更新问题列表修改标记
                ToastUtils.show(ShowLiuYaoForm.this, "");
            }
        }

    }


    /**
     * Derives the ganzhi and lunar date for the stored time and fills the time line, the year,
     * month and day keys, xun-kong and the shensha line. It also sets dayGan and xunKong for later
     * steps, so it must run after setContentView and before populateThisGua.
     */
    public final void bindCommonViews(){
        GuaInput guaInput = new GuaInput(QuestionState.year, QuestionState.month,QuestionState.day,
                QuestionState.hour,QuestionState.minute, 1);

        // Only a valid GuaInput refreshes the ganzhi and lunar fields. Otherwise whatever
        // QuestionState already held is shown and used below.
        if(guaInput.isValid()){
            QuestionState.yearGanZhi = guaInput.yearGanZhi;
            QuestionState.monthGanZhi = guaInput.monthGanZhi;
            QuestionState.dayGanZhi = guaInput.dayGanZhi;
            QuestionState.hourGanZhi = guaInput.hourGanZhi;

            GuaDetail guaDetail = GuaFactory.fromDate(QuestionState.year,
                    QuestionState.month,  QuestionState.day);

            QuestionState.lunarYear = "" + guaDetail.lunarYear;
            QuestionState.lunarMonth = guaDetail.lunarMonth ;
            QuestionState.lunarDay = guaDetail.lunarDay ;
        }

        questionTimeText = findViewById(R.id.yao_qustion_time_tv);
        yearKeyText = findViewById(R.id.liuyao_year_key_tv);
        monthKeyText = findViewById(R.id.liuyao_month_key_tv);
        dayKeyText = findViewById(R.id.liuyao_day_key_tv);
        xkText = findViewById(R.id.liuyao_xk_tv);
        // The time string is assembled by appending the Gregorian parts, the lunar parts and the
        // hour ganzhi to one growing string.
        String qtStr = "";
        qtStr = qtStr + QuestionState.year;
        qtStr = qtStr + "";
        qtStr = qtStr + QuestionState.month;
        qtStr = qtStr + "";
        qtStr = qtStr + QuestionState.day;
        qtStr = qtStr + "";
        qtStr = qtStr + QuestionState.hour;
        qtStr = qtStr + "";
        qtStr = qtStr + QuestionState.minute;
        qtStr = qtStr + "";
        qtStr = qtStr + "" + QuestionState.lunarYear + "" + QuestionState.lunarMonth + "" + QuestionState.lunarDay + ", ";
        qtStr = qtStr + QuestionState.hourGanZhi;
        qtStr = qtStr + "";
        questionTimeText.setText(qtStr);

        String yearStr ="";
        String monthStr = "";
        String dayStr = "";

        yearStr = QuestionState.yearGanZhi;
        monthStr = QuestionState.monthGanZhi;
        dayStr = QuestionState.dayGanZhi;

        // Takes the first character of the day ganzhi as the day stem, so an empty day ganzhi
        // throws StringIndexOutOfBoundsException here.
        String dayKeyStr = dayStr.substring(0, 1);

        dayGan = dayKeyStr;

        String keyStr = "";
        keyStr = keyStr + "(";
        keyStr = keyStr + yearStr;
        keyStr = keyStr +"";
        yearKeyText.setText(keyStr);

        // xun-kong is computed from the whole day ganzhi and kept in the field for the kong-wang
        // checks in onCreate.
        xunKong =  TrigramHelper.getXunKong(dayStr);

        keyStr = "";
        keyStr = keyStr + "";
        keyStr = keyStr + xunKong;
        keyStr = keyStr + "";
        xkText.setText(keyStr);

        keyStr = " ";
        keyStr = keyStr + monthStr;
        keyStr = keyStr + " ";
        monthKeyText.setText(keyStr);

        keyStr = " ";
        keyStr = keyStr + dayStr;
        keyStr = keyStr + " ";
        dayKeyText.setText(keyStr);

        ssText = findViewById(R.id.liuyao_ss_tv);
        String ssStr = "";

        String st1 = "";
        String st2 = "";

        // st1 is the day stem and st2 the day branch; ySt2, below, is the month branch. Each needs
        // a ganzhi of at least two characters.
        st1 = QuestionState.dayGanZhi.substring(0, 1);
        st2 = QuestionState.dayGanZhi.substring(1, 2);

        String ySt2 = QuestionState.monthGanZhi.substring(1, 2);

        // 神煞
        ssStr = "";
        // The ToastUtils lookups append one fragment each, in a fixed order: four from the day
        // branch, then the stem-based ones, then the rest from the branch.
        ssStr = ssStr + ToastUtils.getYiMa(st2);
        ssStr = ssStr + ToastUtils.getTaoHua(st2);
        ssStr = ssStr + ToastUtils.getGuiRen(st1);
        ssStr = ssStr + ToastUtils.getLuShen(st1);
        ssStr = ssStr + ToastUtils.getYangRen(st1);
        ssStr = ssStr + ToastUtils.getHuaGai(st2);
        ssStr = ssStr + ToastUtils.getJiangXing(st2);
        ssStr = ssStr + ToastUtils.getJieSha(st2);
        ssStr = ssStr + "";
        // Each else-if chain below appends exactly one fragment, chosen by the first matching
        // comparison or by the final else. Chains compare ySt2, st1 or st2 in that order.
        if(ySt2.equals("") || ySt2.equals("") || ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("") || ySt2.equals("") || ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("") || ySt2.equals("") || ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("") || ySt2.equals("") || ySt2.equals("")){
            ssStr = ssStr + "";
        }else{
            ssStr = ssStr + "";
        }
        ssStr = ssStr + "";

        if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else if(ySt2.equals("")){
            ssStr = ssStr + "";
        }else{
            ssStr = ssStr + "";
        }
        ssStr = ssStr + "";

        if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else if(st1.equals("")){
            ssStr = ssStr + "";
        }else{
            ssStr = ssStr + "";
        }
        ssStr = ssStr + "";

        if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("")){
            ssStr = ssStr + "";
        }else{
            ssStr = ssStr + "";
        }
        ssStr = ssStr + "";

        if(st2.equals("") || st2.equals("") || st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("") || st2.equals("") || st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("") || st2.equals("") || st2.equals("")){
            ssStr = ssStr + "";
        }else if(st2.equals("") || st2.equals("") || st2.equals("")){
            ssStr = ssStr + "";
        }else{
            ssStr = ssStr + "";
        }

        // The whole shensha line is set once, after every fragment has been appended.
        ssText.setText(ssStr);
    }

    /**
     * Any failure before setContentView returns early without a layout: missing drawables, an
     * unparsed input or an unknown gua. In that case inputValid stays false. The static and
     * changing paths pick different layouts but share the later steps that bind listeners, show
     * judgements and write history.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pres = getSharedPreferences("", Context.MODE_PRIVATE);
        // The mode is read before any drawing, because both populateThisGua and the changing
        // branch consult nagan.
        nagan = pres.getBoolean("ly_nagan", false);

        QuestionState.makingGua = false;
        yinDrawable = getResources().getDrawable(R.drawable.yinyao);
        yangDrawable = getResources().getDrawable(R.drawable.yangyao);
        // Only yinDrawable is checked; the early return leaves the activity without content.
        if(yinDrawable == null){
            Log.v("test", "");
            return;
        }
        GuaTextHelper guaHelper = new GuaTextHelper();
        thisGuaKey = guaHelper.getThisGuaKey(QuestionState.input);
        toGuaKey = guaHelper.getToGuaKey(QuestionState.input);
        boolean succed = true;
        // Either key being null, or either lookup returning null, produces the same toast and
        // early return.
        if(thisGuaKey == null ||toGuaKey == null){
            succed = false;
            Log.v("test", "");
        }else{
            thisGua = guaHelper.getGua(thisGuaKey);
            toGua = guaHelper.getGua(toGuaKey);
            if(thisGua == null ||toGua == null){
                succed = false;
                Log.v("test", "thisGua ==null ||toGua == null");
            }
        }
        if(!succed){
            Toast.makeText(ShowLiuYaoForm.this, "\u8f93\u5165\u6570\u636e\u6709\u8bef", Toast.LENGTH_SHORT).show();
            return ;
        }
        inputValid = true;
        // Static path: only the present gua's views exist. bindThisGuaViews must run before
        // bindCommonViews and populateThisGua, which write into those views.
        if(QuestionState.isStaticGua()) { // 静卦
            setContentView(R.layout.activity_show_static_liu_yao_form);

            bindThisGuaViews();
            // 起卦信息
            bindCommonViews();

            populateThisGua();
        }else{

            // Changing path: the present-gua views are bound first, then the changed-gua views,
            // which are cleared before bindCommonViews and populateThisGua fill them.
            setContentView(R.layout.activity_show_liu_yao_form);

            // 绑定当前卦的所有组件
            bindThisGuaViews();

            // 变卦组件
            toGuaNameText = findViewById(R.id.liuyao_toguaname_tv);
            toGuaTzText = findViewById(R.id.togua_tz_tv);
            toGuaTzText.setText("");

            toLiuqin5Text = findViewById(R.id.liuyao_toliuqin5_tv);
            toLiuqin4Text = findViewById(R.id.liuyao_toliuqin4_tv);
            toLiuqin3Text = findViewById(R.id.liuyao_toliuqin3_tv);
            toLiuqin2Text = findViewById(R.id.liuyao_toliuqin2_tv);
            toLiuqin1Text = findViewById(R.id.liuyao_toliuqin1_tv);
            toLiuqin0Text = findViewById(R.id.liuyao_toliuqin0_tv);

            toYao5Image = findViewById(R.id.liuyao_toyao5_iv);
            toYao4Image = findViewById(R.id.liuyao_toyao4_iv);
            toYao3Image = findViewById(R.id.liuyao_toyao3_iv);
            toYao2Image = findViewById(R.id.liuyao_toyao2_iv);
            toYao1Image = findViewById(R.id.liuyao_toyao1_iv);
            toYao0Image = findViewById(R.id.liuyao_toyao0_iv);

            arrow5Text = findViewById(R.id.liuyao_arraw5_tv);
            arrow4Text = findViewById(R.id.liuyao_arraw4_tv);
            arrow3Text = findViewById(R.id.liuyao_arraw3_tv);
            arrow2Text = findViewById(R.id.liuyao_arraw2_tv);
            arrow1Text = findViewById(R.id.liuyao_arraw1_tv);
            arrow0Text = findViewById(R.id.liuyao_arraw0_tv);
            toLiuqin5Text.setText("");
            toLiuqin4Text.setText("");
            toLiuqin3Text.setText("");
            toLiuqin2Text.setText("");
            toLiuqin1Text.setText("");
            toLiuqin0Text.setText("");

            arrow5Text.setText("");
            arrow4Text.setText("");
            arrow3Text.setText("");
            arrow2Text.setText("");
            arrow1Text.setText("");
            arrow0Text.setText("");
            bindCommonViews();
            populateThisGua();

            toGuaNameText.setText(toGua.name+ " :" + toGua.palace);

            // 变卦六亲
            String liuqin5 = GuaTextHelper.getLiuqin(thisGua.palace, toGua.line5);
            // The changed lines' relations are computed against the present gua's palace, not the
            // changed gua's own palace.
            String liuqin4 = GuaTextHelper.getLiuqin(thisGua.palace,  toGua.line4);
            String liuqin3 = GuaTextHelper.getLiuqin(thisGua.palace,  toGua.line3);
            String liuqin2 = GuaTextHelper.getLiuqin(thisGua.palace,  toGua.line2);
            String liuqin1 = GuaTextHelper.getLiuqin(thisGua.palace,  toGua.line1);
            String liuqin0 = GuaTextHelper.getLiuqin(thisGua.palace,  toGua.line0);

            // The plain labels are kept before any nagan suffix is added, because the moving-line
            // text later uses their first character.
            toLiuqin5Label = liuqin5;
            toLiuqin4Label = liuqin4;
            toLiuqin3Label = liuqin3;
            toLiuqin2Label = liuqin2;
            toLiuqin1Label = liuqin1;
            toLiuqin0Label = liuqin0;

            String tagStr ="";

            String toLowStr = toGua.code.substring(0, 3);
            String toHighStr = toGua.code.substring(3);

            toLiuqin5Text.setText(liuqin5);
            toLiuqin4Text.setText(liuqin4);
            toLiuqin3Text.setText(liuqin3);
            toLiuqin2Text.setText(liuqin2);
            toLiuqin1Text.setText(liuqin1);
            toLiuqin0Text.setText(liuqin0);


            // With nagan on, the labels are set a second time with the suffixes appended,
            // replacing the plain ones set just above.
            if(nagan){
                GuaTextHelper helper = new GuaTextHelper();
                String lowNagan =  "";
                String highNagan =  "";

                lowNagan = lowNagan + helper.getNagan(toHighStr,1);

                tagStr = lowNagan;
                highNagan =  "";
                highNagan = highNagan + helper.getNagan(toLowStr,2);

                liuqin5 = liuqin5 + tagStr;
                liuqin4 = liuqin4 + tagStr;
                liuqin3 = liuqin3 + tagStr;
                liuqin2 = liuqin2 + highNagan;
                liuqin1 = liuqin1 + highNagan;
                liuqin0 = liuqin0 + highNagan;

                toLiuqin5Text.setText(liuqin5);
                toLiuqin4Text.setText(liuqin4);
                toLiuqin3Text.setText(liuqin3);
                toLiuqin2Text.setText(liuqin2);
                toLiuqin1Text.setText(liuqin1);
                toLiuqin0Text.setText(liuqin0);
            }

            //设置卦象
            if(toGua.code.charAt(5) == '1'){
                // Line N's symbol follows toGua.code character N: '1' gives the yang image and
                // anything else gives yin.
                toYao5Image.setImageDrawable(yangDrawable);
            }else{
                toYao5Image.setImageDrawable(yinDrawable);
            }

            if(toGua.code.charAt(4) == '1'){
                toYao4Image.setImageDrawable(yangDrawable);
            }else{
                toYao4Image.setImageDrawable(yinDrawable);
            }

            if(toGua.code.charAt(3) == '1'){
                toYao3Image.setImageDrawable(yangDrawable);
            }else{
                toYao3Image.setImageDrawable(yinDrawable);
            }

            if(toGua.code.charAt(2) == '1'){
                toYao2Image.setImageDrawable(yangDrawable);
            }else{
                toYao2Image.setImageDrawable(yinDrawable);
            }

            if(toGua.code.charAt(1) == '1'){
                toYao1Image.setImageDrawable(yangDrawable);
            }else{
                toYao1Image.setImageDrawable(yinDrawable);
            }

            if(toGua.code.charAt(0) == '1'){
                toYao0Image.setImageDrawable(yangDrawable);
            }else{
                toYao0Image.setImageDrawable(yinDrawable);
            }

            // 动爻标记
            String inputStr = QuestionState.input;
            // Input characters '3' and '0' mark a moving line and set that line's arrow. Any other
            // character leaves the arrow as cleared earlier.
            if(inputStr.charAt(5) == '3'){
                arrow5Text.setText("");
            }
            if(inputStr.charAt(5) == '0'){
                arrow5Text.setText("");
            }

            if(inputStr.charAt(4) == '3'){
                arrow4Text.setText("");
            }
            if(inputStr.charAt(4) == '0'){
                arrow4Text.setText("");
            }

            if(inputStr.charAt(3) == '3'){
                arrow3Text.setText("");
            }
            if(inputStr.charAt(3) == '0'){
                arrow3Text.setText("");
            }

            if(inputStr.charAt(2) == '3'){
                arrow2Text.setText("");
            }
            if(inputStr.charAt(2) == '0'){
                arrow2Text.setText("");
            }

            if(inputStr.charAt(1) == '3'){
                arrow1Text.setText("");
            }
            if(inputStr.charAt(1) == '0'){
                arrow1Text.setText("");
            }

            if(inputStr.charAt(0) == '3'){
                arrow0Text.setText("");
            }
            if(inputStr.charAt(0) == '0'){
                arrow0Text.setText("");
            }

            // 变卦卦体说辞
            if(toGua.liuhe == 1){
                // The four flags are checked in order, and each setText replaces the previous one.
                // If several are 1, the last matching one wins, with guihun over youhun over
                // liuchong over liuhe.
                toGuaTzText.setText("");
            }
            if(toGua.liuchong == 1){
                toGuaTzText.setText("");
            }
            if(toGua.youhun == 1){
                toGuaTzText.setText("");
            }
            if(toGua.guihun == 1){
                toGuaTzText.setText("");
            }
        }

        // 组件动作

        TextView collectionTextView = findViewById(R.id.liuyao_collection_tv);
        // Both the text button and the title icon for collecting are wired to listener objects
        // built with this activity. The static helpers above are their way back in.
        collectionTextView.setOnClickListener(
                new CollectionClickListener(ShowLiuYaoForm.this));

        TextView yongtiTextView = findViewById(R.id.liuyao_yongti_btn_tv);
        yongtiTextView.setOnClickListener(
                new YongtiClickListener(ShowLiuYaoForm.this));

        /* 绑定通用组件 */
        questionText = findViewById(R.id.yao_qustion_for_tv);
        // These views exist in both layouts, so they are bound after either branch.
        noteLayout = findViewById(R.id.yao_qustion_for_note_ll);
        noteText = findViewById(R.id.yao_qustion_for_note_tv);
        showNoteText = findViewById(R.id.yao_qustion_for_show_note_tv);
        noteText.setText(QuestionState.note);
        questionText.setText(QuestionState.question);
        noteLayout.setVisibility(View.GONE);
        // An empty note hides the toggle entirely, so the note can't be opened. A non-empty note
        // leaves the toggle visible with noteLayout still hidden.
        if (QuestionState.note.length() < 1) {
            showNoteText.setVisibility(View.GONE);
        } else {
            showNoteText.setText("");
        }
        showNoteText.setOnClickListener(
                new NoteToggleListener(ShowLiuYaoForm.this));

        // 设置各项断语组件可见性

        huakeExpText = findViewById(R.id.liuyao_huake_exp_tv);
        liuheExpText = findViewById(R.id.liuyao_liuhe_exp_tv);
        liucongExpText = findViewById(R.id.liuyao_liucong_exp_tv);
        chishiExpText = findViewById(R.id.liuyao_chishi_exp_tv);
        shikwExpText = findViewById(R.id.liuyao_shikw_exp_tv);
        yingkwExpText = findViewById(R.id.liuyao_yingkw_exp_tv);
        dongyaoExpText = findViewById(R.id.liuyao_dongyao_exp_tv);
        shiyingExpText = findViewById(R.id.liuyao_shiying_exp_tv);

        // Everything starts hidden, so only conditions that hold below make a judgement visible.
        huakeExpText.setVisibility(View.GONE);
        liuheExpText.setVisibility(View.GONE);
        liucongExpText.setVisibility(View.GONE);
        chishiExpText.setVisibility(View.GONE);
        shikwExpText.setVisibility(View.GONE);
        yingkwExpText.setVisibility(View.GONE);
        dongyaoExpText.setVisibility(View.GONE);
        shiyingExpText.setVisibility(View.GONE);

        duanyuLayout = findViewById(R.id.liuyao_show_form_duanyu_ll);
        SharedPreferences preferences = getSharedPreferences("",Context.MODE_PRIVATE);

        boolean b_duanyu = preferences.getBoolean("", false);
        // The container for all judgements stays hidden unless the preference is true, even though
        // the individual texts are still computed.
        if(!b_duanyu){
            duanyuLayout.setVisibility(View.GONE);
        }

        // 设置各类断语信息
        if (GuaTextHelper.isHuiTouKe(thisGua.palace, toGua.palace)) {
            // Decided from the two palaces alone, so it is evaluated on the static path as well.
            huakeExpText.setVisibility(View.VISIBLE);
            huakeExpText.setText("\u5366\u8c61\u5316\u56de\u5934\u514b\uff1a\u4e3b\u51f6\uff01");
        }
        // The liuhe and liuchong notes appear when either the present or the changed gua has the
        // flag.
        if (thisGua.liuhe == 1 || toGua.liuhe == 1 ) {
            liuheExpText.setVisibility(View.VISIBLE);
            liuheExpText.setText("\u516d\u5408\u5366\uff1a\u4e3b\u5408\uff0c\u5229\u4e8e\u5408\u4f5c\u3001\u60c5\u611f\uff0c\u4e5f\u4e3b\u7f81\u7eca\u3002");
        }

        if (thisGua.liuchong == 1 || toGua.liuchong == 1) {
            liucongExpText.setVisibility(View.VISIBLE);

            liucongExpText.setText("\u516d\u51b2\u5366\uff1a\u4e3b\u6563\uff0c\u4e0d\u5229\u4e8e\u5408\u4f5c\u3001\u60c5\u611f\uff0c\u4e5f\u4e3b\u8131\u79bb\u3002");
        }

        // 持世与世爻旬空
        String thisLineStr = getShiLine();
        // The chishi text is always shown when a shi line exists. The kong-wang text is shown only
        // when getKongWangText returns non-null, with the flag true for shi and false for ying.
        if (thisLineStr != null) {
            String tagStr = GuaTextHelper.getChiShiText(thisLineStr);
            chishiExpText.setVisibility(View.VISIBLE);
            chishiExpText.setText(tagStr);
            String xkStKw = GuaTextHelper.getKongWangText(thisLineStr,xunKong, true);
            if (xkStKw != null) {
                shikwExpText.setVisibility(View.VISIBLE);
                shikwExpText.setText(xkStKw);
            }
        }
        // 应爻旬空
        String toLineStr = getYingLine();

        if (toLineStr != null) {
            String xkYsKw = GuaTextHelper
                    .getKongWangText(toLineStr, xunKong, false);
            if (xkYsKw != null) {
                yingkwExpText.setVisibility(View.VISIBLE);
                yingkwExpText.setText(xkYsKw);
            }
        }
        // 动爻断语
        if(!QuestionState.isStaticGua()){  // 不是静卦
            // Skipped for a static reading because the to-relation labels are filled only in the
            // changing branch. Each argument is the first character of a line or label, so an
            // empty label throws here.
            String dongyaoStr = GuaTextHelper.getDongYaoText(QuestionState.input,thisGua.line0.substring(0, 1),
                    thisGua.line1.substring(0, 1),thisGua.line2.substring(0, 1),thisGua.line3.substring(0, 1),
                    thisGua.line4.substring(0, 1),thisGua.line5.substring(0, 1),
                    toLiuqin0Label.substring(0, 1),toLiuqin1Label.substring(0, 1),
                    toLiuqin2Label.substring(0, 1),toLiuqin3Label.substring(0, 1),
                    toLiuqin4Label.substring(0, 1),toLiuqin5Label.substring(0, 1)
            );

            // Results of length 0 or 1 are treated as no text and stay hidden.
            if(dongyaoStr.length() > 1 ){
                dongyaoExpText.setVisibility(View.VISIBLE);
                dongyaoExpText.setText(dongyaoStr);
            }
        }

        // 世应生克
        String tag2Str = GuaTextHelper.getShiYingText(shiZhi,yingZhi, QuestionState.monthGanZhi.substring(1, 2), QuestionState.dayGanZhi.substring(1, 2));
        // Relies on shiZhi and yingZhi from populateThisGua and on the branches of the month and
        // day ganzhi.
        if(tag2Str.length() > 1){
            shiyingExpText.setVisibility(View.VISIBLE);

            shiyingExpText.setText(tag2Str);
        }

        // 卦辞断语

        yaociText = findViewById(R.id.liuyao_yaoci_tv);
        // The yaoci view keeps its layout text when no entry exists for the present gua's name.
        String yaociStr = new GuaTextHelper().getYaoci(thisGua.name);
        if(yaociStr != null){
            yaociText.setText(yaociStr);
        }

        ImageView backImageView = findViewById(R.id.liuyao_show_form_title_back_iv);
        ImageView collectionImageView = findViewById(R.id.liuyao_show_form_title_collection_iv);



        backImageView.setOnClickListener(
                new BackClickListener(ShowLiuYaoForm.this));
        collectionImageView.setOnClickListener(
                new CollectionIconListener(ShowLiuYaoForm.this));

        // 判断并且显示样式
        LinearLayout qgStyleLayout = findViewById(R.id.yao_qg_styple_ll);

        String qgStyleStr = "";
        // Only qgStyle values 3, 4 and 5 pick a label. For any other value the layout stays in its
        // default visibility.
        if(QuestionState.qgStyle == 3){
            qgStyleStr = "";
        }
        if(QuestionState.qgStyle == 4){
            qgStyleStr = "";
        }
        if(QuestionState.qgStyle == 5){
            qgStyleStr = "";
        }

        if(qgStyleStr.length() > 1){
            qgStyleLayout.setVisibility(View.VISIBLE);
            TextView qzStyleText = findViewById(R.id.yao_qg_styple_tv);
            qzStyleText.setText(qgStyleStr);
        }
        // 记录历史
        HistoryDb hdb = new HistoryDb();
        // Every successful display writes one history row with the title, the serialized
        // QuestionState and the current time.
        String hStr = buildTitle();
        // When open fails, no row is written and nothing is closed. An insert exception is only
        // printed, so the screen still opens.
        if(hdb.open()){
            String hData = QuestionState.toHistoryParam();
            ContentValues actValues = new ContentValues();
            actValues.put("h_name", hStr);
            actValues.put("h_param", hData);
            actValues.put("h_time", System.currentTimeMillis());
            String table = hdb.tableName;
            SQLiteDatabase hDatabase = hdb.db;
            if(hDatabase != null){
                try{
                    hDatabase.insert(table, null, actValues);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            hdb.db.close();
        }
    }

    /**
     * Looks up every present-gua view in the current layout and clears its text. It must run after
     * setContentView, and before populateThisGua writes into the same fields.
     */
    public final void bindThisGuaViews(){
        // 绑定当前卦所有组件

        thisGuaNameText =findViewById(R.id.liuyao_thisguaname_tv);
        thisGuaTzText = findViewById(R.id.thisgua_tz_tv);
        thisGuaTzText.setText("");
        thisLiushen5Text = findViewById(R.id.liuyao_liushen5_tv);
        thisLiushen4Text = findViewById(R.id.liuyao_liushen4_tv);
        thisLiushen3Text = findViewById(R.id.liuyao_liushen3_tv);
        thisLiushen2Text = findViewById(R.id.liuyao_liushen2_tv);
        thisLiushen1Text = findViewById(R.id.liuyao_liushen1_tv);
        thisLiushen0Text = findViewById(R.id.liuyao_liushen0_tv);

        thisLiuqin5Text = findViewById(R.id.liuyao_thisliuqin5_tv);
        thisLiuqin4Text = findViewById(R.id.liuyao_thisliuqin4_tv);
        thisLiuqin3Text = findViewById(R.id.liuyao_thisliuqin3_tv);
        thisLiuqin2Text = findViewById(R.id.liuyao_thisliuqin2_tv);
        thisLiuqin1Text = findViewById(R.id.liuyao_thisliuqin1_tv);
        thisLiuqin0Text = findViewById(R.id.liuyao_thisliuqin0_tv);

        thisYao5Image = findViewById(R.id.liuyao_thisyao5_iv);
        thisYao4Image = findViewById(R.id.liuyao_thisyao4_iv);
        thisYao3Image = findViewById(R.id.liuyao_thisyao3_iv);
        thisYao2Image = findViewById(R.id.liuyao_thisyao2_iv);
        thisYao1Image = findViewById(R.id.liuyao_thisyao1_iv);
        thisYao0Image = findViewById(R.id.liuyao_thisyao0_iv);

        shiying5Text = findViewById(R.id.liuyao_shiying5_tv);
        shiying4Text = findViewById(R.id.liuyao_shiying4_tv);
        shiying3Text = findViewById(R.id.liuyao_shiying3_tv);
        shiying2Text = findViewById(R.id.liuyao_shiying2_tv);
        shiying1Text = findViewById(R.id.liuyao_shiying1_tv);
        shiying0Text = findViewById(R.id.liuyao_shiying0_tv);

        fushen0Text =findViewById(R.id.liuyao_fushen0_tv);
        fushen1Text = findViewById(R.id.liuyao_fushen1_tv);
        fushen2Text = findViewById(R.id.liuyao_fushen2_tv);
        fushen3Text = findViewById(R.id.liuyao_fushen3_tv);
        fushen4Text = findViewById(R.id.liuyao_fushen4_tv);
        fushen5Text = findViewById(R.id.liuyao_fushen5_tv);

        fuliuqin0Text =findViewById(R.id.liuyao_fuliuqin0_tv);
        fuliuqin1Text = findViewById(R.id.liuyao_fuliuqin1_tv);
        fuliuqin2Text = findViewById(R.id.liuyao_fuliuqin2_tv);
        fuliuqin3Text = findViewById(R.id.liuyao_fuliuqin3_tv);
        fuliuqin4Text = findViewById(R.id.liuyao_fuliuqin4_tv);
        fuliuqin5Text = findViewById(R.id.liuyao_fuliuqin5_tv);

        //  设置空白卦象
        thisLiushen5Text.setText("");
        // Clearing first means that positions populateThisGua does not touch, such as unused
        // hidden-spirit slots or non-shi/ying lines, show the reset text.
        thisLiushen4Text.setText("");
        thisLiushen3Text.setText("");
        thisLiushen2Text.setText("");
        thisLiushen1Text.setText("");
        thisLiushen0Text.setText("");

        thisLiuqin5Text.setText("");
        thisLiuqin4Text.setText("");
        thisLiuqin3Text.setText("");
        thisLiuqin2Text.setText("");
        thisLiuqin1Text.setText("");
        thisLiuqin0Text.setText("");

        shiying5Text.setText("");
        shiying4Text.setText("");
        shiying3Text.setText("");
        shiying2Text.setText("");
        shiying1Text.setText("");
        shiying0Text.setText("");

        fushen0Text.setText("");
        fushen1Text.setText("");
        fushen2Text.setText("");
        fushen3Text.setText("");
        fushen4Text.setText("");
        fushen5Text.setText("");

        fuliuqin0Text.setText("");
        fuliuqin1Text.setText("");
        fuliuqin2Text.setText("");
        fuliuqin3Text.setText("");
        fuliuqin4Text.setText("");
        fuliuqin5Text.setText("");

        thisGuaTzText.setText("");

    }

    /**
     * Fills the present gua's name, the six spirits from dayGan, the relations (with optional
     * nagan suffixes), the line symbols, the shi and ying markers, up to two hidden spirits and
     * the body text. It also sets shiZhi and yingZhi for onCreate.
     */
    public final void populateThisGua(){
        thisGuaNameText.setText(thisGua.palace + ": " + thisGua.name);
        //  设置六神
        GuaTextHelper guaTextHelper = new GuaTextHelper();
        // Each spirit comes from the day stem and the line position, so bindCommonViews must have
        // set dayGan first.
        String liushen5 = guaTextHelper.getLiushen(dayGan,5);
        String liushen4 = guaTextHelper.getLiushen(dayGan,4);
        String liushen3 = guaTextHelper.getLiushen(dayGan,3);
        String liushen2 = guaTextHelper.getLiushen(dayGan,2);
        String liushen1 = guaTextHelper.getLiushen(dayGan,1);
        String liushen0 = guaTextHelper.getLiushen(dayGan,0);
        thisLiushen5Text.setText(liushen5);
        thisLiushen4Text.setText(liushen4);
        thisLiushen3Text.setText(liushen3);
        thisLiushen2Text.setText(liushen2);
        thisLiushen1Text.setText(liushen1);
        thisLiushen0Text.setText(liushen0);
        //设置六亲
        thisLiuqin5Text.setText(thisGua.line5);
        thisLiuqin4Text.setText(thisGua.line4);
        thisLiuqin3Text.setText(thisGua.line3);
        thisLiuqin2Text.setText(thisGua.line2);
        thisLiuqin1Text.setText(thisGua.line1);
        thisLiuqin0Text.setText(thisGua.line0);
        // 设置纳干支
        if(nagan) {
            String subLowStr = thisGua.code.substring(0, 3);
            String subHighStr = thisGua.code.substring(3);
            String lowNaganStr = "";
            String highNaganStr = "";

            lowNaganStr = lowNaganStr + guaTextHelper.getNagan(subHighStr, 1);
            highNaganStr = "";
            highNaganStr = highNaganStr + guaTextHelper.getNagan(subLowStr, 2);

            thisLiuqin5Text.setText(thisGua.line5 + lowNaganStr);
            thisLiuqin4Text.setText(thisGua.line4 + lowNaganStr);
            thisLiuqin3Text.setText(thisGua.line3 + lowNaganStr);
            thisLiuqin2Text.setText(thisGua.line2 + highNaganStr);
            thisLiuqin1Text.setText(thisGua.line1 + highNaganStr);
            thisLiuqin0Text.setText(thisGua.line0 + highNaganStr);

        }

        // 设置卦象
        if (thisGua.code.charAt(5) == '1') {
            // As for the changed gua, line N uses character N of the code, with '1' for yang.
            thisYao5Image.setImageDrawable(yangDrawable);
        } else {
            thisYao5Image.setImageDrawable(yinDrawable);
        }
        if (thisGua.code.charAt(4) == '1') {
            thisYao4Image.setImageDrawable(yangDrawable);
        } else {
            thisYao4Image.setImageDrawable(yinDrawable);
        }
        if (thisGua.code.charAt(3) == '1') {
            thisYao3Image.setImageDrawable(yangDrawable);
        } else {
            thisYao3Image.setImageDrawable(yinDrawable);
        }
        if (thisGua.code.charAt(2) == '1') {
            thisYao2Image.setImageDrawable(yangDrawable);
        } else {
            thisYao2Image.setImageDrawable(yinDrawable);
        }
        if (thisGua.code.charAt(1) == '1') {
            thisYao1Image.setImageDrawable(yangDrawable);
        } else {
            thisYao1Image.setImageDrawable(yinDrawable);
        }
        if (thisGua.code.charAt(0) == '1') {
            thisYao0Image.setImageDrawable(yangDrawable);
        } else {
            thisYao0Image.setImageDrawable(yinDrawable);
        }
        // 设置世应
        // 分别判断，防止出现世应兼一爻的情形
        if (thisGua.shiIndex == 5) {
            shiying5Text.setText("");
            // The branch is the third character of the line text. For a line text "ABC" that gives
            // "C". A text shorter than three characters throws.
            shiZhi = thisGua.line5.substring(2,3);
        }

        if (thisGua.shiIndex == 4) {
            shiying4Text.setText("");
            shiZhi = thisGua.line4.substring(2,3);
        }

        if (thisGua.shiIndex == 3) {
            shiying3Text.setText("");
            shiZhi = thisGua.line3.substring(2,3);
        }

        if (thisGua.shiIndex == 2) {
            shiying2Text.setText("");
            shiZhi = thisGua.line2.substring(2,3);
        }

        if (thisGua.shiIndex == 1) {
            shiying1Text.setText("");
            shiZhi = thisGua.line1.substring(2,3);
        }

        if (thisGua.shiIndex == 0) {
            shiying0Text.setText("");
            shiZhi = thisGua.line0.substring(2,3);
        }


        if (thisGua.yingIndex == 5) {
            // Runs after the shi checks, so if yingIndex equals shiIndex this marker replaces the
            // shi marker on that line. An index outside 0 to 5 leaves yingZhi at its previous
            // value.
            shiying5Text.setText("");

            yingZhi = thisGua.line5.substring(2,3);
        }

        if (thisGua.yingIndex == 4) {
            shiying4Text.setText("");

            yingZhi = thisGua.line4.substring(2,3);
        }

        if (thisGua.yingIndex == 3) {
            shiying3Text.setText("");
            yingZhi = thisGua.line3.substring(2,3);
        }
        if (thisGua.yingIndex == 2) {
            shiying2Text.setText("");
            yingZhi = thisGua.line2.substring(2,3);
        }

        if (thisGua.yingIndex == 1) {
            shiying1Text.setText("");
            yingZhi = thisGua.line1.substring(2,3);
        }

        if (thisGua.yingIndex == 0) {
            shiying0Text.setText("");
            yingZhi = thisGua.line0.substring(2,3);
        }

        // 设置伏神
        int fuyao = thisGua.fuIndex1;
        // Each slot index from 0 to 5 places its text on that line; any other value places
        // nothing. The second slot is written after the first, so a shared index shows the second
        // slot's text.
        int fuyao2 = thisGua.fuIndex2;
        String fuShenStr = thisGua.fuText1;
        String fuShenStr2 = thisGua.fuText2;
        if(fuyao == 0){
            fushen0Text.setText("");
            fuliuqin0Text.setText(fuShenStr);
        }
        if(fuyao == 1){
            fushen1Text.setText("");
            fuliuqin1Text.setText(fuShenStr);
        }
        if(fuyao == 2){
            fushen2Text.setText("");
            fuliuqin2Text.setText(fuShenStr);
        }
        if(fuyao == 3){
            fushen3Text.setText("");
            fuliuqin3Text.setText(fuShenStr);
        }
        if(fuyao == 4){
            fushen4Text.setText("");
            fuliuqin4Text.setText(fuShenStr);
        }
        if(fuyao == 5){
            fushen5Text.setText("");
            fuliuqin5Text.setText(fuShenStr);
        }

        if(fuyao2 == 0){
            fushen0Text.setText("");
            fuliuqin0Text.setText(fuShenStr2);
        }
        if(fuyao2 == 1){
            fushen1Text.setText("");
            fuliuqin1Text.setText(fuShenStr2);
        }
        if(fuyao2 == 2){
            fushen2Text.setText("");
            fuliuqin2Text.setText(fuShenStr2);
        }
        if(fuyao2 == 3){
            fushen3Text.setText("");
            fuliuqin3Text.setText(fuShenStr2);
        }
        if(fuyao2 == 4){
            fushen4Text.setText("");
            fuliuqin4Text.setText(fuShenStr2);
        }
        if(fuyao2 == 5){
            fushen5Text.setText("");
            fuliuqin5Text.setText(fuShenStr2);
        }

        // 设置卦体说辞
        if(thisGua.liuhe == 1){//六合卦
            // As for the changed gua, later flags overwrite earlier ones, so guihun wins when
            // several are set.
            thisGuaTzText.setText("");

        }
        if(thisGua.liuchong == 1){//六冲
            thisGuaTzText.setText("");
        }
        if(thisGua.youhun == 1){//游魂
            thisGuaTzText.setText("");
        }
        if(thisGua.guihun == 1){//归魂
            thisGuaTzText.setText("");
        }
    }

}
