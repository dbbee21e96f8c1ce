/*
 * Robolectric tests of the six-line chart: ShowLiuYaoForm opened from a six-character input at a
 * fixed time, the history row each chart writes, the 64 GuaData entries of GuaTextHelper, and the
 * rules behind the judgement texts and the 神煞 of ToastUtils. Each input character fixes one line,
 * index 0 being 初爻 at the bottom. The tests bear out 0 as moving yin, 3 as moving yang, 1 as
 * static yang and 2 as static yin, with a wrong length or any other character rejected.
 */
package com.example.mls.mdsliuyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;
import com.example.mls.mdsliuyao.pp.YongtiForm;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.liuyao.core.lib.base.HistoryDb;
import app.liuyao.core.lib.gua.GuaData;
import app.liuyao.core.lib.gua.GuaInput;
import app.liuyao.core.lib.gua.GuaTextHelper;
import app.liuyao.core.lib.gua.QuestionState;
import support.ui.helper.common.util.ToastUtils;

public class ChartTest extends AppTestSupport {
    /**
     * View ids of the six 六神 labels, index 0 for the bottom line, read together by texts.
     */
    static final int[] LIUSHEN = {R.id.liuyao_liushen0_tv, R.id.liuyao_liushen1_tv, R.id.liuyao_liushen2_tv,
            R.id.liuyao_liushen3_tv, R.id.liuyao_liushen4_tv, R.id.liuyao_liushen5_tv};
    /**
     * Ids of the present gua's line texts; TO_LINES holds those of the changed gua in the same
     * order.
     */
    static final int[] LINES = {R.id.liuyao_thisliuqin0_tv, R.id.liuyao_thisliuqin1_tv, R.id.liuyao_thisliuqin2_tv,
            R.id.liuyao_thisliuqin3_tv, R.id.liuyao_thisliuqin4_tv, R.id.liuyao_thisliuqin5_tv};
    static final int[] TO_LINES = {R.id.liuyao_toliuqin0_tv, R.id.liuyao_toliuqin1_tv, R.id.liuyao_toliuqin2_tv,
            R.id.liuyao_toliuqin3_tv, R.id.liuyao_toliuqin4_tv, R.id.liuyao_toliuqin5_tv};

    // Opens the chart for the input at 2026-12-12 10:30, as the screen that casts it would.
    public static ShowLiuYaoForm openChart(String input) {
        // The chart reads its input and time from QuestionState, so these are set before start;
        // the fixed time keeps the 干支 assertions repeatable.
        QuestionState.input = input;
        QuestionState.year = 2026;
        QuestionState.month = 12;
        QuestionState.day = 12;
        QuestionState.hour = 10;
        QuestionState.minute = 30;
        return start(ShowLiuYaoForm.class);
    }

    /**
     * Reads the text of each id in order, so index i of the result belongs to line i.
     */
    static String[] texts(ShowLiuYaoForm form, int[] ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = text(form, ids[i]);
        }
        return texts;
    }

    @Test
    public void movingChartShowsBothGuaWithTheirJudgements() {
        // Only the bottom character is 0, so one moving yin line turns 天风姤 into 乾为天.
        ShowLiuYaoForm form = openChart("011111");
        assertEquals("乾宫: 天风姤", text(form, R.id.liuyao_thisguaname_tv));
        assertEquals("乾为天 :乾宫", text(form, R.id.liuyao_toguaname_tv));
        assertEquals("(丙午", text(form, R.id.liuyao_year_key_tv));
        assertEquals(" 庚子 ", text(form, R.id.liuyao_month_key_tv));
        assertEquals(" 庚申 ", text(form, R.id.liuyao_day_key_tv));
        assertEquals("子丑", text(form, R.id.liuyao_xk_tv));
        assertTrue(text(form, R.id.yao_qustion_time_tv).endsWith("2026冬月初四, 辛巳"));
        assertEquals("白虎 玄武 青龙 朱雀 勾陈 螣蛇", String.join(" ", texts(form, LIUSHEN)));
        assertEquals("父母丑土 子孙亥水 兄弟酉金 官鬼午火 兄弟申金 父母戌土", String.join(" ", texts(form, LINES)));
        assertEquals("子孙子水 妻财寅木 父母辰土 官鬼午火 兄弟申金 父母戌土", String.join(" ", texts(form, TO_LINES)));
        assertSame(form.yinDrawable, form.thisYao0Image.getDrawable());
        assertSame(form.yangDrawable, form.thisYao1Image.getDrawable());
        assertSame(form.yangDrawable, form.toYao0Image.getDrawable());
        // 世 on index 0 with 应 on 3 follows the rule checked for all 64 gua below.
        assertEquals(0, form.thisGua.shiIndex);
        assertEquals(3, form.thisGua.yingIndex);
        assertEquals("妻财寅木", text(form, R.id.liuyao_fuliuqin1_tv));
        // Day branch 申 is index 8, and 8 % 4 = 0 gives 长生 申, so 驿马 is (8 + 6) % 12 = 2, 寅, and 华盖
        // (8 + 8) % 12 = 4, 辰; day stem 庚 gives 贵人丑未, 禄神 申 and 羊刃 the next branch, 酉.
        assertEquals("驿马寅 桃花酉 贵人丑未 禄神申 羊刃酉 华盖辰 将星子 劫煞巳 ", text(form, R.id.liuyao_ss_tv));
        assertTrue(text(form, R.id.liuyao_liucong_exp_tv).startsWith("\u516d\u51b2\u5366"));
        assertTrue(text(form, R.id.liuyao_chishi_exp_tv).startsWith("父母持世"));
        assertTrue(text(form, R.id.liuyao_shikw_exp_tv).startsWith("世爻旬空"));
        assertEquals(View.GONE, form.yingkwExpText.getVisibility());
        assertEquals("初爻父母发动，化出子孙。", text(form, R.id.liuyao_dongyao_exp_tv));
        // 世 sits on 丑土 and 应 on 午火, with month 子 and day 申: fire generates earth, earth controls
        // water and earth generates metal.
        assertEquals("应生世；世克月建；世生日辰。", text(form, R.id.liuyao_shiying_exp_tv));
        assertEquals("女壮，勿用取女。", text(form, R.id.liuyao_yaoci_tv));
    }

    @Test
    public void staticChartUsesTheStaticLayout() {
        // A leading 2 gives the same line as 0 but static, so the name matches and no changed-gua
        // views exist.
        ShowLiuYaoForm form = openChart("211111");
        assertEquals("乾宫: 天风姤", text(form, R.id.liuyao_thisguaname_tv));
        assertNull(form.findViewById(R.id.liuyao_toguaname_tv));
        assertEquals(View.GONE, form.dongyaoExpText.getVisibility());
        assertEquals("女壮，勿用取女。", text(form, R.id.liuyao_yaoci_tv));
    }

    @Test
    public void naganShowsTheStemOfEachLine() {
        QuestionState.input = "";
        // Turns on the ly_nagan preference before the chart opens; each line text then ends with
        // its stem, e.g. 辛 at the bottom and 壬 at the top.
        start(Welcome.class).getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("ly_nagan", true).commit();
        ShowLiuYaoForm form = openChart("011111");
        assertEquals("父母丑土辛", text(form, R.id.liuyao_thisliuqin0_tv));
        assertEquals("父母戌土壬", text(form, R.id.liuyao_thisliuqin5_tv));
        assertEquals("子孙子水甲", text(form, R.id.liuyao_toliuqin0_tv));
        assertEquals("父母戌土壬", text(form, R.id.liuyao_toliuqin5_tv));
    }

    @Test
    public void badInputDrawsNothing() {
        // The inputs cover a short length, a digit out of range and a non-digit.
        for (String input : new String[]{"01111", "411111", "01111a"}) {
            ShowLiuYaoForm form = openChart(input);
            assertEquals("\u8f93\u5165\u6570\u636e\u6709\u8bef", toast());
            // A rejected input leaves inputValid false, and the chart's name view is absent.
            assertFalse(form.inputValid);
            assertNull(form.findViewById(R.id.liuyao_thisguaname_tv));
        }
    }

    @Test
    public void eachChartIsRecordedInTheHistory() {
        // One moving and one static chart must give two rows, in that order.
        openChart("011111");
        openChart("211111");
        HistoryDb history = new HistoryDb();
        assertTrue(history.open());
        List<String> rows = new ArrayList<>();
        // Ordering by id returns the rows in the order the charts were opened.
        try (Cursor cursor = history.db.query(history.tableName, new String[]{"h_name", "h_param"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1));
            }
        }
        history.db.close();
        // A moving chart is named present --> changed, a static one by its present name only;
        // h_param holds the input, the five time fields set by openChart and a trailing 0.
        assertEquals(List.of("天风姤 --> 乾为天|011111,2026,12,12,10,30,0", "天风姤|211111,2026,12,12,10,30,0"), rows);
    }

    @Test
    public void yongtiNoteAndBack() {
        // The note is set before opening, so the chart shows it in its note view.
        QuestionState.note = "备注内容";
        ShowLiuYaoForm form = openChart("011111");
        // The 用体 button starts YongtiForm, checked by class name only.
        click(form, R.id.liuyao_yongti_btn_tv);
        assertEquals(YongtiForm.class.getName(), nextScreen(form));
        assertEquals("备注内容", text(form, R.id.yao_qustion_for_note_tv));
        // The note layout starts hidden, and each click on the show-note view toggles it.
        assertEquals(View.GONE, form.noteLayout.getVisibility());
        click(form, R.id.yao_qustion_for_show_note_tv);
        assertEquals(View.VISIBLE, form.noteLayout.getVisibility());
        click(form, R.id.yao_qustion_for_show_note_tv);
        assertEquals(View.GONE, form.noteLayout.getVisibility());
        click(form, R.id.liuyao_show_form_title_back_iv);
        assertTrue(form.isFinishing());
    }

    @Test
    public void theSixtyFourGuaFollowTheEightPalaces() {
        // The table must hold exactly 64 entries.
        assertEquals(64, GuaTextHelper.GUAS.size());
        List<String> liuchong = new ArrayList<>(), liuhe = new ArrayList<>();
        int youhun = 0, guihun = 0;
        for (String name : GuaTextHelper.NAMES) {
            GuaData gua = byName(name);
            if (gua.liuchong == 1) liuchong.add(name);
            if (gua.liuhe == 1) liuhe.add(name);
            youhun += gua.youhun;
            guihun += gua.guihun;
            // Every gua keeps 应 three lines from 世, wrapping past the top: shiIndex 4 gives
            // yingIndex 1.
            assertEquals((gua.shiIndex + 3) % 6, gua.yingIndex);
        }
        // The expected lists follow the iteration order of GuaTextHelper.NAMES.
        assertEquals("[乾为天, 坎为水, 艮为山, 震为雷, 巽为风, 天雷无妄, 离为火, 坤为地, 雷天大壮, 兑为泽]", liuchong.toString());
        assertEquals("[天地否, 水泽节, 山火贲, 雷地豫, 火山旅, 地雷复, 地天泰, 泽水困]", liuhe.toString());
        assertEquals(8, youhun);
        assertEquals(8, guihun);
        GuaData jin = byName("火地晋");
        assertEquals("乾宫 000101 3 父母未土 官鬼巳火 妻财卯木 兄弟酉金 父母未土 官鬼巳火 1", jin.palace + " " + jin.code
                + " " + jin.shiIndex + " " + jin.line0 + " " + jin.line1 + " " + jin.line2 + " " + jin.line3 + " "
                + jin.line4 + " " + jin.line5 + " " + jin.youhun);
        assertEquals(0, jin.fuIndex1);
        assertEquals("子孙子水", jin.fuText1);
        GuaData xiaoxu = byName("风天小畜");
        assertEquals("巽宫 111011 0", xiaoxu.palace + " " + xiaoxu.code + " " + xiaoxu.shiIndex);
        // An unknown name gives null instead of throwing.
        assertNull(new GuaTextHelper().getYaoci("无此卦"));
    }

    static GuaData byName(String name) {
        for (GuaData gua : GuaTextHelper.GUAS.values()) {
            if (gua.name.equals(name)) return gua;
        }
        return null;
    }

    @Test
    public void judgementRules() {
        GuaTextHelper helper = new GuaTextHelper();
        // Worked example of the input code: 031210 maps 0, 3, 1, 2 to 0, 1, 1, 0 for the present
        // gua (011010) and to 1, 0, 1, 0 for the changed gua (101011).
        assertEquals("011010", helper.getThisGuaKey("031210"));
        assertEquals("101011", helper.getToGuaKey("031210"));
        // A null input gives a null changed-gua key instead of an exception.
        assertNull(helper.getToGuaKey(null));
        assertEquals("青龙", helper.getLiushen("甲", 0));
        assertEquals("玄武", helper.getLiushen("癸", 0));
        assertEquals("勾陈", helper.getLiushen("戊", 0));
        assertEquals("螣蛇", helper.getLiushen("己", 0));
        assertEquals("乙", helper.getNagan("000", 2));
        assertEquals("癸", helper.getNagan("000", 1));
        // The check is directional: swapping the two palaces flips the result.
        assertTrue(GuaTextHelper.isHuiTouKe("乾宫", "离宫"));
        assertFalse(GuaTextHelper.isHuiTouKe("离宫", "乾宫"));
        // 午 is outside the void pair 子丑, so there is no text; 子 is inside, and the false flag
        // gives the 应 line's wording.
        assertNull(GuaTextHelper.getKongWangText("官鬼午火", "子丑", false));
        assertEquals("应爻旬空：对方无心，所望落空。", GuaTextHelper.getKongWangText("官鬼子水", "子丑", false));
        // Only the 0 at 初爻 and the 3 at 上爻 move; each moving line gives one sentence with the
        // one-character kin names written out, and the sentences are joined by a newline.
        assertEquals("初爻父母发动，化出子孙。\n上爻兄弟发动，化出官鬼。",
                GuaTextHelper.getDongYaoText("022223", "父", "", "", "", "", "兄", "子", "", "", "", "", "官"));
        // The branches are read as 世, 应, month and day: 子 and 亥 are both water, 申 metal generates
        // 子, and 子 water controls 午 fire.
        assertEquals("应与世比和；月建生世；世克日辰。", GuaTextHelper.getShiYingText("子", "亥", "申", "午"));
        // Day branch 午 is index 6, and 6 % 4 = 2 gives 长生 寅 at index 2, so 驿马 is 2 + 6 = 8, 申, and
        // 劫煞 2 + 9 = 11, 亥.
        assertEquals("驿马申 桃花卯 将星午 华盖戌 劫煞亥 ", ToastUtils.getYiMa("午") + ToastUtils.getTaoHua("午")
                + ToastUtils.getJiangXing("午") + ToastUtils.getHuaGai("午") + ToastUtils.getJieSha("午"));
        // 辛 is stem index 7: 贵人 GUIREN[7], 禄神 LU[7] 酉 at branch 9, and 羊刃 the next branch, 戌.
        assertEquals("贵人午寅 禄神酉 羊刃戌 ", ToastUtils.getGuiRen("辛") + ToastUtils.getLuShen("辛") + ToastUtils.getYangRen("辛"));
        // 癸 has 禄神 子 at branch 0, so 羊刃 is branch 1, 丑.
        assertEquals("禄神子 羊刃丑 ", ToastUtils.getLuShen("癸") + ToastUtils.getYangRen("癸"));
        // The year pillar here differs from the one a day earlier in the same calendar year, so
        // the pillar does not follow the calendar year.
        GuaInput input = new GuaInput(2026, 2, 4, 12, 0, 1);
        assertEquals("丙午 庚寅", input.yearGanZhi + " " + input.monthGanZhi);
        assertEquals("乙巳", new GuaInput(2026, 2, 3, 12, 0, 1).yearGanZhi);
        // A day past the end of the month makes the input invalid.
        assertFalse(new GuaInput(2026, 2, 30, 12, 0, 1).isValid());
    }
}
