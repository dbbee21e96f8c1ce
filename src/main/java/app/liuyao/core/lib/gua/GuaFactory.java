/*
 * Turns a solar date into a GuaDetail through the lunar calendar library. It gives the lunar year
 * as a number, the month's Chinese name with 月 appended, and the day's Chinese name.
 */
package app.liuyao.core.lib.gua;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class GuaFactory {

    // The lunar date of a solar date, e.g. 2026-12-12: 2026 冬月 初四.
    public static GuaDetail fromDate(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        GuaDetail detail = new GuaDetail();
        detail.lunarYear = lunar.getYear();
        detail.lunarMonth = lunar.getMonthInChinese() + "月";
        detail.lunarDay = lunar.getDayInChinese();
        return detail;
    }
}
