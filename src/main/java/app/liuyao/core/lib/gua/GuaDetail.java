/*
 * Holds a lunar date: the year as a number, and the month and day as Chinese text.
 */
package app.liuyao.core.lib.gua;

public class GuaDetail {
    public int lunarYear;
    public String lunarMonth, lunarDay;
}
