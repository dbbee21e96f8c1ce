/*
 * Robolectric tests that drive the chart screen through its collect button, its title-icon popup
 * menu and the dialogs these open, then check toasts, on-screen text, AppState.reloadFlag and the
 * rows read back from the collection table. The tests set the static QuestionState fields before
 * calling openChart, and the chart's question text and menu depend on them. Each action is
 * followed by idle() so that click handlers and any dialog they open have run before the next
 * step. The static helpers here are also imported by ServerJobsTest.
 */
package com.example.mls.mdsliuyao;

import static com.example.mls.mdsliuyao.ChartTest.openChart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.liuyao.core.lib.base.AppState;
import app.liuyao.core.lib.base.CollectionDb;
import app.liuyao.core.lib.base.HistoryDb;
import app.liuyao.core.lib.base.ImageSaver;
import app.liuyao.core.lib.gua.QuestionState;

public class CollectionTest extends AppTestSupport {

    /**
     * Returns the dialog Robolectric recorded as shown most recently. Callers fetch it again after
     * each press because a button may open a new dialog.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        // idle() runs the button's handler and anything it posts, so a follow-up dialog or toast
        // exists before the caller looks for it.
        dialog.getButton(button).performClick();
        idle();
    }

    // Clicks an item of the chart's menu, opened from the title icon.
    static void menu(ShowLiuYaoForm form, int item) {
        click(form, R.id.liuyao_show_form_title_collection_iv);
        ((ViewGroup) form.sharePopup.popupWindow.getContentView()).getChildAt(item).performClick();
        idle();
    }

    // A chart with a question, held in the local collection.
    static ShowLiuYaoForm openCollected() {
        // question_for stores the question and the note joined together, the same form the app
        // writes (see collectLocallyStoresTheChart). The returned row id becomes
        // QuestionState.localId, which the menu's edit and delete use.
        CollectionDb db = new CollectionDb(null);
        ContentValues values = new ContentValues();
        values.put("question_for", "求财备注");
        QuestionState.localId = (int) db.insert(values);
        db.close();
        // The plain chart in menuShowsItsItemsAndTheOptionsForAQuestion has three menu items,
        // while a chart opened with a question offers item 3.
        QuestionState.withQuestion = true;
        QuestionState.question = "求财";
        QuestionState.note = "备注";
        return openChart("011111");
    }

    static List<String> rows(String columns) {
        CollectionDb db = new CollectionDb(null);
        List<String> rows = new ArrayList<>();
        // columns is spliced into the SQL unchanged, so callers may pass expressions such as
        // "qustion_save_time > 0 AS saved". Ordering by id keeps list positions in insert order.
        try (Cursor cursor = db.db.rawQuery("SELECT " + columns + " FROM collection ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // dumpCurrentRowToString spreads a row over several lines. Collapsing each
                // whitespace run to one space gives strings such as "0 { question_for=求财备注 } ",
                // where the leading number is the cursor position.
                rows.add(DatabaseUtils.dumpCurrentRowToString(cursor).replaceAll("\\s+", " "));
            }
        }
        db.close();
        return rows;
    }

    static void shareDialogSays(String question, String advice) {
        // The dialog's custom view holds two EditTexts, the question first and the advice or note
        // second. The positive button then submits what was typed.
        ViewGroup fields = (ViewGroup) shadowOf(latestDialog()).getView();
        ((EditText) fields.getChildAt(0)).setText(question);
        ((EditText) fields.getChildAt(1)).setText(advice);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void collectLocallyStoresTheChart() {
        QuestionState.question = "问#事";
        QuestionState.note = "备注";
        ShowLiuYaoForm moving = openChart("011111");
        click(moving, R.id.liuyao_collection_tv);
        // The first save picks list item 1 in the choice dialog and then confirms. The escaped
        // text is the success toast the test expects.
        latestDialog().getListView().performItemClick(null, 1, 1);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("\u672c\u5730\u6536\u85cf\u6210\u529f", toast());
        // Once this preference is set, the second row is expected with question_yal_day=-12 rather
        // than 12.
        moving.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("ly_nagan", true).commit();
        ShowLiuYaoForm still = openChart("211111");
        // The second save clears entry 1 directly instead of clicking the list, and stores locally
        // as well. ServerJobsTest clears entry 0 instead.
        still.multiChoiceChecked[1] = false;
        click(still, R.id.liuyao_collection_tv);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        List<String> rows = rows("question_for, question_input, question_thisgua, question_togua, question_yal_year,"
                + " question_yal_month, question_yal_day, question_hour, question_munite, qustion_save_time > 0 AS saved");
        // Worked rows: question "问#事" with note "备注" is stored as "问事备注", so the '#' is dropped.
        // Input 011111 gives 天风姤 changing to 乾为天, and 211111 gives 天风姤 with togua "static". The
        // saved column only checks that the save time is positive.
        assertEquals(List.of(
                "0 { question_for=问事备注 question_input=011111 question_thisgua=天风姤 question_togua=乾为天 question_yal_year=2026 question_yal_month=12 question_yal_day=12 question_hour=10 question_munite=30 saved=1 } ",
                "1 { question_for=问事备注 question_input=211111 question_thisgua=天风姤 question_togua=static question_yal_year=2026 question_yal_month=12 question_yal_day=-12 question_hour=10 question_munite=30 saved=1 } "),
                rows);
    }

    @Test
    public void menuShowsItsItemsAndTheOptionsForAQuestion() {
        ShowLiuYaoForm plain = openChart("011111");
        click(plain, R.id.liuyao_show_form_title_collection_iv);
        assertTrue(plain.sharePopup.popupWindow.isShowing());
        assertEquals(3, ((ViewGroup) plain.sharePopup.popupWindow.getContentView()).getChildCount());
        ShowLiuYaoForm collected = openCollected();
        menu(collected, 3);
        assertFalse(collected.sharePopup.popupWindow.isShowing());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void editTheQuestionOfALocalChart() {
        ShowLiuYaoForm form = openCollected();
        menu(form, 3);
        // The positive button opens an edit dialog pre-filled with the current question and note.
        // After the submit, the stored question_for becomes the new question and note joined: "问婚"
        // + "新备注".
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        ViewGroup fields = (ViewGroup) shadowOf(latestDialog()).getView();
        assertEquals("求财", ((EditText) fields.getChildAt(0)).getText().toString());
        assertEquals("备注", ((EditText) fields.getChildAt(1)).getText().toString());
        shareDialogSays("问婚", "新备注");
        assertEquals("问婚", text(form, R.id.yao_qustion_for_tv));
        assertEquals("新备注", text(form, R.id.yao_qustion_for_note_tv));
        assertEquals(9, AppState.reloadFlag);
        assertEquals(List.of("0 { question_for=问婚新备注 } "), rows("question_for"));
    }

    @Test
    public void deleteALocalChart() {
        ShowLiuYaoForm form = openCollected();
        menu(form, 3);
        // The negative button leads to a confirmation dialog whose positive button deletes the
        // row, sets reloadFlag to 8 and finishes the screen.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(8, AppState.reloadFlag);
        assertTrue(form.isFinishing());
        assertEquals(List.of(), rows("id"));
    }

    @Test
    public void editAndDeleteOfAGoneRowFail() {
        ShowLiuYaoForm form = openCollected();
        // localId 999 matches no row, so the edit and the delete both find nothing. The test
        // expects an empty toast, the old question still on screen, reloadFlag 0, the screen still
        // open and the row untouched.
        QuestionState.localId = 999;
        menu(form, 3);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        shareDialogSays("问婚", "新备注");
        assertEquals("", toast());
        assertEquals("求财", text(form, R.id.yao_qustion_for_tv));
        menu(form, 3);
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, AppState.reloadFlag);
        assertFalse(form.isFinishing());
        assertEquals(List.of("0 { question_for=求财备注 } "), rows("question_for"));
    }

    @Test
    public void screenshotIsSavedInTheStorageFolder() {
        ShowLiuYaoForm form = openChart("011111");
        menu(form, 0);
        // This ImageSaver, from app.liuyao.core.lib.base, exposes directory. The toast is expected
        // to show that folder, which should hold exactly one non-empty .jpg file.
        String folder = new ImageSaver().directory;
        assertEquals(folder, toast());
        String[] pictures = new File(folder).list((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        assertTrue(new File(folder, pictures[0]).length() > 0);
    }

    @Test
    public void shareSendsTheChartAsText() {
        QuestionState.withQuestion = true;
        QuestionState.question = "求财";
        ShowLiuYaoForm form = openChart("011111");
        menu(form, 1);
        shareDialogSays("求财", "看财爻");
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is "<this chart> --> <changed chart>", then the question, then the
        // advice, each on its own line.
        assertEquals("天风姤 --> 乾为天\n求财\n看财爻", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyIsClearedOnceItHoldsAThousandCharts() {
        HistoryDb history = new HistoryDb();
        history.open();
        // Pre-filling MAX_ROWS - 1 rows means the first openChart brings the table to 1000 rows.
        // The second openChart finds the table at that size and clears it, leaving a single row.
        for (int i = 0; i < HistoryDb.MAX_ROWS - 1; i++) {
            history.db.execSQL("INSERT INTO pp_history (h_name) VALUES ('x')");
        }
        openChart("011111");
        assertEquals(1000, DatabaseUtils.queryNumEntries(history.db, history.tableName));
        openChart("011111");
        assertEquals(1, DatabaseUtils.queryNumEntries(history.db, history.tableName));
        history.db.close();
    }
}
