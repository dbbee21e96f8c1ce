package support.ui.helper.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts, and the 神煞 of the chart: each getter gives the label and its branch, followed by a
 * space so that the chart can join them into one line.
 */
public class ToastUtils {
    public static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    public static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    // 日干的禄：甲禄在寅，乙禄在卯……癸禄在子
    public static final String LU = "寅卯巳午巳午申酉亥子";
    /**
     * Indexed by stem in GAN order; each entry holds the two 贵人 branches, e.g. 辛 gives 午寅.
     */
    public static final String[] GUIREN = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "午寅", "卯巳", "卯巳"};

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The day branch belongs to one 三合局 (申子辰, 巳酉丑, 寅午戌, 亥卯未), whose 长生 is 申, 巳, 寅
     * or 亥; the 神煞 stands offset branches after that 长生.
     */
    public static String fromSanHe(String label, String dayBranch, int offset) {
        // ZHI index mod 4 picks the group: 申子辰 give 0, 丑巳酉 1, 寅午戌 2, 卯未亥 3. A character outside
        // ZHI gives -1 and the lookup throws.
        int changSheng = new int[]{8, 5, 2, 11}[ZHI.indexOf(dayBranch) % 4];
        // Example: 午 is 6, 6 % 4 = 2, 长生 寅 is 2; 驿马 gives (2 + 6) % 12 = 8, 申.
        return label + ZHI.charAt((changSheng + offset) % 12) + " ";
    }

    public static String getYiMa(String dayBranch) {
        return fromSanHe("驿马", dayBranch, 6);
    }

    public static String getTaoHua(String dayBranch) {
        return fromSanHe("桃花", dayBranch, 1);
    }

    public static String getJiangXing(String dayBranch) {
        return fromSanHe("将星", dayBranch, 4);
    }

    public static String getHuaGai(String dayBranch) {
        return fromSanHe("华盖", dayBranch, 8);
    }

    public static String getJieSha(String dayBranch) {
        return fromSanHe("劫煞", dayBranch, 9);
    }

    public static String getGuiRen(String dayStem) {
        // A stem outside GAN gives index -1 and the lookup throws.
        return "贵人" + GUIREN[GAN.indexOf(dayStem)] + " ";
    }

    public static String getLuShen(String dayStem) {
        return "禄神" + LU.charAt(GAN.indexOf(dayStem)) + " ";
    }

    // 羊刃在禄的下一位
    public static String getYangRen(String dayStem) {
        int lu = ZHI.indexOf(LU.charAt(GAN.indexOf(dayStem)));
        // Wraps after 亥: 癸 has 禄 子 (0), so 羊刃 is 丑; 辛 gives 酉 (9), then 戌.
        return "羊刃" + ZHI.charAt((lu + 1) % 12) + " ";
    }
}
