/*
 * Robolectric tests of the screens around the personal centre: the first-start consent flow in
 * Welcome and PrivateNoteFormFirst, the policy and terms texts and their links, the About screen's
 * links and download question, the help topics of NoteForm and the rows of SelfOpForm that need no
 * login. Screens are started and followed through the AppTestSupport helpers, which read started
 * intents in order.
 */
package com.example.mls.mdsliuyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.example.mls.mdsliuyao.Xl.XlListView;
import com.example.mls.mdsliuyao.member.Donator;
import com.example.mls.mdsliuyao.member.UpdateHuiyuanNote;
import com.example.mls.mdsliuyao.pp.GuaListActivity;
import com.example.mls.mdsliuyao.pp.PPHistoryListForm;
import com.example.mls.mdsliuyao.us.NoteListView;
import com.example.mls.mdsliuyao.util.NoteForm;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import lib.app.base.core.note.NoteTopic;

public class AppTest extends AppTestSupport {

    @Test
    public void firstStartAsksForConsentThenGoesToThePersonalCentre() {
        // Welcome finishes at once and hands over to the consent screen while no consent is
        // stored.
        Welcome welcome = start(Welcome.class);
        assertTrue(welcome.isFinishing());
        PrivateNoteFormFirst declined = follow(welcome, PrivateNoteFormFirst.class);
        click(declined, R.id.p_first_fw_notuse_btn_tv);
        assertTrue(declined.isFinishing());
        // Declining finishes the consent screen without starting any other.
        assertNull(nextScreen(declined));

        // A second start asks again, since declining stored nothing.
        PrivateNoteFormFirst first = follow(start(Welcome.class), PrivateNoteFormFirst.class);
        assertTrue(text(first, R.id.p_first_note1_tv).endsWith("请您阅读："));
        assertTrue(text(first, R.id.p_first_note2_tv).startsWith("了解详细信息"));
        click(first, R.id.p_first_fw_agree_btn_tv);
        assertTrue(first.isFinishing());
        // Agreeing stores ly_pravcy as true in app_liuyao_set.
        assertTrue(first.getSharedPreferences("app_liuyao_set", Context.MODE_PRIVATE).getBoolean("ly_pravcy", false));
        // After agreeing, Welcome is restarted and goes on to SelfOpForm.
        follow(follow(first, Welcome.class), SelfOpForm.class);
        // A later cold start of Welcome now skips the consent screen.
        follow(start(Welcome.class), SelfOpForm.class);
    }

    @Test
    public void consentLinksOpenThePolicyAndTheTerms() {
        PrivateNoteFormFirst first = start(PrivateNoteFormFirst.class);
        // Each link starts its screen; follow takes the intent from the click just before it.
        click(first, R.id.p_first_p_note_btn_tv);
        follow(first, PrivateNoteForm.class);
        click(first, R.id.p_first_fw_note_btn_tv);
        follow(first, TkNote.class);
    }

    @Test
    public void privacyPolicyShowsTheWholeTextAndBackCloses() {
        PrivateNoteForm policy = start(PrivateNoteForm.class);
        String note = text(policy, R.id.pp_note_tv);
        // Start, end and a section heading with its surrounding blank lines show the whole text
        // was loaded.
        assertTrue(note.startsWith("六爻排盘宝安卓版"));
        assertTrue(note.endsWith("采取相应措施。"));
        assertTrue(note.contains("\n\n4. 信息安全\n"));
        click(policy, R.id.pp_note_title_back_iv);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void termsEndWithTheirLastSectionAndOpenThePolicy() {
        TkNote terms = start(TkNote.class);
        String note = text(terms, R.id.tk_note1_tv);
        assertTrue(note.startsWith("欢迎使用六爻排盘宝安卓版"));
        assertTrue(note.contains("\n\n9.用户禁忌\n用户使用本应用过程中"));
        assertTrue(note.endsWith("进行法律途经的处理。"));
        click(terms, R.id.tk_pbtn_tv);
        follow(terms, PrivateNoteForm.class);
        click(terms, R.id.activity_tk_note_view_title_back_iv);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void aboutLinksAndTheDownloadQuestion() {
        About about = start(About.class);
        click(about, R.id.about_view_fw_tv);
        follow(about, TkNote.class);
        click(about, R.id.about_view_p_tv);
        follow(about, PrivateNoteForm.class);
        click(about, R.id.download_bzpp_tv);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's message is checked through the Robolectric shadow.
        assertEquals("下载 '八字排盘宝'吗？", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses: no screen is started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(nextScreen(about));
        click(about, R.id.about_title_back_iv);
        assertTrue(about.isFinishing());
    }

    @Test
    public void helpShowsEachTopic() {
        // Each row holds the NoteTopic.type value, the expected title and a phrase its body must
        // contain.
        String[][] topics = {{"pp_history", "排盘记录", "最大1000条"}, {"collection_local", "本地收藏", "/mds_paipan/dbs/"},
                {"collection_net", "网络收藏", "最大为7000"}, {"uploaddownload_set", "网络备份", "上传不是实时的操作"}};
        for (String[] topic : topics) {
            // The topic is a static, so it is set before each NoteForm is started.
            NoteTopic.type = topic[0];
            NoteForm help = start(NoteForm.class);
            assertEquals(topic[1], text(help, R.id.note_form_title_title_iv));
            assertTrue(text(help, R.id.note_form_note_tv).contains(topic[2]));
            click(help, R.id.note_form_title_back_iv);
            assertTrue(help.isFinishing());
        }
    }

    @Test
    public void personalCentreRowsOpenTheirScreens() {
        SelfOpForm centre = start(SelfOpForm.class);
        // Each row pairs a view id with the screen it must start; these open while signed out.
        Object[][] rows = {{R.id.sel_op_view_collection_ll, GuaListActivity.class},
                {R.id.sel_op_view_history_ll, PPHistoryListForm.class}, {R.id.sel_op_view_about_ll, About.class},
                {R.id.sel_op_view_note_ll, NoteListView.class}, {R.id.sel_op_view_xlyz_ll, XlListView.class},
                {R.id.sel_op_view_donator_ll, Donator.class}, {R.id.sel_op_view_member_tv, UpdateHuiyuanNote.class}};
        for (Object[] row : rows) {
            click(centre, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), nextScreen(centre));
        }
        // After the note row is clicked while signed out, the note badge is hidden.
        assertEquals(View.INVISIBLE, centre.noteNewBadge.getVisibility());
        assertEquals(View.VISIBLE, centre.memberText.getVisibility());
        click(centre, R.id.sel_op_view_back_iv);
        assertTrue(centre.isFinishing());
    }
}
