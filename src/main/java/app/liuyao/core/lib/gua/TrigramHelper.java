package app.liuyao.core.lib.gua;

import com.nlf.calendar.util.LunarUtil;

/**
 * These are thin wrappers over the lunar calendar utilities of com.nlf.calendar.
 */
public class TrigramHelper {

    // 旬空 of a day 干支, e.g. 庚申 -> 子丑.
    public static String getXunKong(String dayGanZhi) {
        return LunarUtil.getXunKong(dayGanZhi);
    }
}
