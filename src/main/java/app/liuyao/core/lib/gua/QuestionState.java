package app.liuyao.core.lib.gua;

/**
 * The question of the chart being shown. Whoever opens the chart sets the inputs; the chart fills
 * in the 干支 and the lunar date.
 */
public class QuestionState {
    // Six digits, the bottom line first: 0 old yin (moving), 1 young yang, 2 young yin, 3 old yang (moving).
    public static String input = "";
    public static int year, month, day, hour, minute;
    public static String question = "";
    public static String note = "";
    public static boolean withQuestion = false;
    public static int qgStyle = 0;
    // true: the chart is held in the server's collection under remoteId; false: in the local one under localId.
    public static boolean networkMode = false;
    public static int localId = 0;
    public static int remoteId = 0;
    public static boolean makingGua = false;

    public static String yearGanZhi = "", monthGanZhi = "", dayGanZhi = "", hourGanZhi = "";
    public static String lunarYear = "", lunarMonth = "", lunarDay = "";

    /**
     * True when no line moves, meaning there is no 0 (old yin) and no 3 (old yang). An empty input
     * also counts as static.
     */
    public static boolean isStaticGua() {
        return input.indexOf('0') < 0 && input.indexOf('3') < 0;
    }

    /**
     * Gives seven comma-separated fields in this order: input, year, month, day, hour, minute,
     * qgStyle. For example, input 123012 with hour 9 and minute 30 gives
     * 123012,year,month,day,9,30,qgStyle.
     */
    public static String toHistoryParam() {
        return input + "," + year + "," + month + "," + day + "," + hour + "," + minute + "," + qgStyle;
    }
}
