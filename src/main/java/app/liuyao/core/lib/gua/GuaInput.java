package app.liuyao.core.lib.gua;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.DateTimeException;
import java.time.LocalDateTime;

/**
 * The four 干支 of the time a chart is cast: the year by 立春, the month by its 节.
 */
public class GuaInput {
    public String yearGanZhi, monthGanZhi, dayGanZhi, hourGanZhi;
    public boolean valid = false;

    // type 1: the date is a solar date, the only kind the chart uses.
    public GuaInput(int year, int month, int day, int hour, int minute, int type) {
        try {
            // LocalDateTime.of throws for any field out of range, e.g. month 13 or February 30;
            // valid then stays false and the 干支 stay null.
            LocalDateTime.of(year, month, day, hour, minute);
        } catch (DateTimeException e) {
            return;
        }
        Lunar lunar = Solar.fromYmdHms(year, month, day, hour, minute, 0).getLunar();
        yearGanZhi = lunar.getYearInGanZhiExact();
        monthGanZhi = lunar.getMonthInGanZhiExact();
        dayGanZhi = lunar.getDayInGanZhi();
        hourGanZhi = lunar.getTimeInGanZhi();
        valid = true;
    }

    public boolean isValid() {
        return valid;
    }
}
