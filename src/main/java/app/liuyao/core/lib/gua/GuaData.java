package app.liuyao.core.lib.gua;

/**
 * One of the 64 卦. code holds six '0'/'1' (the bottom line first, '1' yang); each line is
 * 六亲 + 地支 + 五行, e.g. 父母戌土; indexes count from the bottom line, -1 for none.
 */
public class GuaData {
    public String name, palace, code;
    public String line0, line1, line2, line3, line4, line5;
    /**
     * yingIndex is always (shiIndex + 3) % 6, e.g. 世 5 gives 应 2.
     */
    public int shiIndex, yingIndex;
    public int fuIndex1 = -1, fuIndex2 = -1;
    public String fuText1 = "", fuText2 = "";
    /**
     * Flags, 1 or 0.
     */
    public int liuhe, liuchong, youhun, guihun;
}
