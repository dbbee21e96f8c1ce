package app.liuyao.core.lib.gua;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The 64 卦 of the 京房八宫 and the texts of the chart. Each palace starts from its pure 卦; 一世
 * to 五世 change its lines from the bottom up, 游魂 changes the fourth line of 五世 back, and 归魂
 * takes the palace's own lower trigram again. 纳甲 gives each line its branch, the palace's 五行
 * gives its 六亲, and a 六亲 that the 卦 lacks is taken, as 伏神, from the palace's pure 卦.
 */
public class GuaTextHelper {
    public static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /**
     * The 五行 of the branch at the same index of ZHI, e.g. 寅 -> 木.
     */
    public static final String ZHI_WUXING = "水土木木土火火土金金土水";
    // 五行 in the order in which each gives birth to the next; each overcomes the one two places on.
    public static final String WUXING = "木火土金水";
    // By the 五行 of a line counted from the palace's: the same, born of it, overcome by it, overcoming it, giving it birth.
    public static final String[] LIUQIN = {"兄弟", "子孙", "妻财", "官鬼", "父母"};
    /**
     * In the order of LIUQIN.
     */
    public static final String[] CHISHI = {"主阻隔、破耗", "主平安、喜悦", "主得财、利求财", "主忧虑、官非", "主辛劳、利文书"};
    /**
     * Six names of two characters each, cut out by index * 2.
     */
    public static final String LIUSHEN = "青龙朱雀勾陈螣蛇白虎玄武";
    public static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    /**
     * The 六神 of the bottom line by day stem, in GAN order: 甲乙 青龙, 丙丁 朱雀, 戊 勾陈, 己 螣蛇, 庚辛 白虎, 壬癸 玄武.
     */
    public static final int[] LIUSHEN_START = {0, 0, 1, 1, 2, 3, 4, 4, 5, 5};
    public static final String[] YAO_NAMES = {"初爻", "二爻", "三爻", "四爻", "五爻", "上爻"};

    // The eight trigrams in palace order, each line from the bottom, '1' yang.
    public static final String PALACES = "乾坎艮震巽离坤兑";
    /**
     * An index here also picks from PALACES, PALACE_WUXING, NAJIA and both stem strings.
     */
    public static final String[] TRIGRAMS = {"111", "010", "001", "100", "011", "101", "000", "110"};
    public static final String PALACE_WUXING = "金水土木木火土金";
    // 纳甲: the branches of the inner trigram's three lines, then the outer's.
    public static final String[] NAJIA = {"子寅辰午申戌", "寅辰午申戌子", "辰午申戌子寅", "子寅辰午申戌",
            "丑亥酉未巳卯", "卯丑亥酉未巳", "未巳卯丑亥酉", "巳卯丑亥酉未"};
    /**
     * Stems by trigram in PALACES order; inner and outer differ only for 乾 and 坤.
     */
    public static final String INNER_STEMS = "甲戊丙庚辛己乙丁";
    public static final String OUTER_STEMS = "壬戊丙庚辛己癸丁";
    // 世 of 本宫, 一世 .. 五世, 游魂, 归魂.
    public static final int[] SHI = {5, 0, 1, 2, 3, 4, 3, 2};

    /**
     * Each palace's eight in the order the static block builds them, since NAMES[p * 8 + k] names
     * the k-th 卦 of palace p.
     */
    public static final String[] NAMES = ("乾为天 天风姤 天山遁 天地否 风地观 山地剥 火地晋 火天大有 "
            + "坎为水 水泽节 水雷屯 水火既济 泽火革 雷火丰 地火明夷 地水师 "
            + "艮为山 山火贲 山天大畜 山泽损 火泽睽 天泽履 风泽中孚 风山渐 "
            + "震为雷 雷地豫 雷水解 雷风恒 地风升 水风井 泽风大过 泽雷随 "
            + "巽为风 风天小畜 风火家人 风雷益 天雷无妄 火雷噬嗑 山雷颐 山风蛊 "
            + "离为火 火山旅 火风鼎 火水未济 山水蒙 风水涣 天水讼 天火同人 "
            + "坤为地 地雷复 地泽临 地天泰 雷天大壮 泽天夬 水天需 水地比 "
            + "兑为泽 泽水困 泽地萃 泽山咸 水山蹇 地山谦 雷山小过 雷泽归妹").split(" ");

    // 卦辞, in the order of NAMES.
    public static final String[] GUACI = ("元亨利贞。|女壮，勿用取女。|亨，小利贞。|否之匪人，不利君子贞，大往小来。"
            + "|盥而不荐，有孚颙若。|不利有攸往。|康侯用锡马蕃庶，昼日三接。|元亨。"
            + "|习坎，有孚，维心亨，行有尚。|亨。苦节不可贞。|元亨利贞，勿用有攸往，利建侯。|亨，小利贞，初吉终乱。"
            + "|巳日乃孚，元亨利贞，悔亡。|亨，王假之，勿忧，宜日中。|利艰贞。|贞，丈人吉，无咎。"
            + "|艮其背，不获其身，行其庭，不见其人，无咎。|亨。小利有攸往。|利贞，不家食吉，利涉大川。"
            + "|有孚，元吉，无咎，可贞，利有攸往。曷之用，二簋可用享。|小事吉。|履虎尾，不咥人，亨。"
            + "|豚鱼吉，利涉大川，利贞。|女归吉，利贞。"
            + "|亨。震来虩虩，笑言哑哑。震惊百里，不丧匕鬯。|利建侯行师。|利西南，无所往，其来复吉。有攸往，夙吉。"
            + "|亨，无咎，利贞，利有攸往。|元亨，用见大人，勿恤，南征吉。"
            + "|改邑不改井，无丧无得，往来井井。汔至，亦未繘井，羸其瓶，凶。|栋桡，利有攸往，亨。|元亨利贞，无咎。"
            + "|小亨，利有攸往，利见大人。|亨。密云不雨，自我西郊。|利女贞。|利有攸往，利涉大川。"
            + "|元亨利贞。其匪正有眚，不利有攸往。|亨。利用狱。|贞吉。观颐，自求口实。|元亨，利涉大川。先甲三日，后甲三日。"
            + "|利贞，亨。畜牝牛，吉。|小亨，旅贞吉。|元吉，亨。|亨，小狐汔济，濡其尾，无攸利。"
            + "|亨。匪我求童蒙，童蒙求我。初筮告，再三渎，渎则不告。利贞。|亨。王假有庙，利涉大川，利贞。"
            + "|有孚，窒惕，中吉，终凶。利见大人，不利涉大川。|同人于野，亨。利涉大川，利君子贞。"
            + "|元亨，利牝马之贞。君子有攸往，先迷后得主，利西南得朋，东北丧朋。安贞吉。"
            + "|亨。出入无疾，朋来无咎。反复其道，七日来复，利有攸往。|元亨利贞。至于八月有凶。|小往大来，吉亨。"
            + "|利贞。|扬于王庭，孚号，有厉，告自邑，不利即戎，利有攸往。|有孚，光亨，贞吉。利涉大川。"
            + "|吉。原筮元永贞，无咎。不宁方来，后夫凶。"
            + "|亨，利贞。|亨，贞，大人吉，无咎，有言不信。|亨。王假有庙，利见大人，亨，利贞。用大牲吉，利有攸往。"
            + "|亨，利贞，取女吉。|利西南，不利东北；利见大人，贞吉。|亨，君子有终。"
            + "|亨，利贞，可小事，不可大事。飞鸟遗之音，不宜上宜下，大吉。|征凶，无攸利。").split("\\|");

    /**
     * Keyed by the six-character code, e.g. 011111 -> 天风姤.
     */
    public static final Map<String, GuaData> GUAS = new HashMap<>();

    static {
        for (int p = 0; p < 8; p++) {
            // One array is changed step by step, so the steps must stay in this order: 一世 builds
            // on 本宫, 二世 on 一世, and so on.
            char[] code = (TRIGRAMS[p] + TRIGRAMS[p]).toCharArray();
            GuaData pure = null;
            for (int k = 0; k < 8; k++) {
                // For 乾: 111111, then 011111 .. 000001 (山地剥), 游魂 000101 (火地晋), 归魂 111101 (火天大有).
                if (k >= 1 && k <= 5) {
                    flip(code, k - 1);
                } else if (k == 6) {
                    flip(code, 3);
                } else if (k == 7) {
                    TRIGRAMS[p].getChars(0, 3, code, 0);
                }
                // new String copies the array, so later flips leave the stored code alone; pure is
                // still null for the pure 卦 itself, which gets no 伏神.
                GuaData gua = build(NAMES[p * 8 + k], p, new String(code), SHI[k], pure);
                gua.youhun = k == 6 ? 1 : 0;
                gua.guihun = k == 7 ? 1 : 0;
                GUAS.put(gua.code, gua);
                // Kept for the seven that follow in this palace.
                if (k == 0) {
                    pure = gua;
                }
            }
        }
    }

    public static void flip(char[] code, int line) {
        code[line] = code[line] == '1' ? '0' : '1';
    }

    public static GuaData build(String name, int palace, String code, int shi, GuaData pure) {
        GuaData gua = new GuaData();
        gua.name = name;
        gua.palace = PALACES.charAt(palace) + "宫";
        gua.code = code;
        gua.shiIndex = shi;
        gua.yingIndex = (shi + 3) % 6;
        String inner = NAJIA[indexOfTrigram(code.substring(0, 3))];
        String outer = NAJIA[indexOfTrigram(code.substring(3))];
        // Lower branches from the lower trigram's 纳甲, upper from the upper's, e.g. 天风姤: 丑亥酉 + 午申戌.
        String branches = inner.substring(0, 3) + outer.substring(3);
        String[] lines = new String[6];
        for (int i = 0; i < 6; i++) {
            lines[i] = lineOf(gua.palace, branches.charAt(i));
        }
        gua.line0 = lines[0];
        gua.line1 = lines[1];
        gua.line2 = lines[2];
        gua.line3 = lines[3];
        gua.line4 = lines[4];
        gua.line5 = lines[5];
        gua.liuhe = 1;
        gua.liuchong = 1;
        // All three pairs, first and fourth line, second and fifth, third and sixth, must agree: 合
        // when the indexes add to 1 mod 12 (子丑, 寅亥), 冲 when six apart (子午). e.g. 乾为天, 子寅辰 under
        // 午申戌, is 六冲.
        for (int i = 0; i < 3; i++) {
            int low = ZHI.indexOf(branches.charAt(i));
            int high = ZHI.indexOf(branches.charAt(i + 3));
            if ((low + high) % 12 != 1) {
                gua.liuhe = 0;
            }
            if (Math.abs(low - high) != 6) {
                gua.liuchong = 0;
            }
        }
        if (pure == null) {
            return gua;
        }
        // e.g. 天风姤 lacks 妻财, so fuIndex1 is 1 and fuText1 妻财寅木, from the second line of 乾为天.
        Set<String> present = new HashSet<>();
        for (String line : lines) {
            present.add(line.substring(0, 2));
        }
        String[] pureLines = {pure.line0, pure.line1, pure.line2, pure.line3, pure.line4, pure.line5};
        for (int i = 0; i < 6; i++) {
            // add both tests and records, so a 六亲 the pure 卦 has twice gives only its lowest line.
            if (present.add(pureLines[i].substring(0, 2))) {
                if (gua.fuIndex1 < 0) {
                    gua.fuIndex1 = i;
                    gua.fuText1 = pureLines[i];
                } else {
                    gua.fuIndex2 = i;
                    gua.fuText2 = pureLines[i];
                }
            }
        }
        return gua;
    }

    public static int indexOfTrigram(String trigram) {
        // -1 for anything but a TRIGRAMS entry.
        return Arrays.asList(TRIGRAMS).indexOf(trigram);
    }

    public static int wuxingOfBranch(String branch) {
        // A branch not in ZHI throws StringIndexOutOfBoundsException.
        return WUXING.indexOf(ZHI_WUXING.charAt(ZHI.indexOf(branch)));
    }

    // The key of the 卦 before the moving lines change: null for bad input.
    public String getThisGuaKey(String input) {
        return toKey(input, "13");
    }

    // The key of the 卦 after the moving lines change: null for bad input.
    public String getToGuaKey(String input) {
        return toKey(input, "01");
    }

    // yang: the digits that give a yang line.
    public static String toKey(String input, String yang) {
        // Digits from the bottom line: 0 yin turning yang, 1 still yang, 2 still yin, 3 yang
        // turning yin; e.g. 011111 gives 天风姤 now and 乾为天 after.
        if (input == null || !input.matches("[0-3]{6}")) {
            return null;
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            key.append(yang.indexOf(input.charAt(i)) >= 0 ? '1' : '0');
        }
        return key.toString();
    }

    public GuaData getGua(String key) {
        return GUAS.get(key);
    }

    // The 六神 of a line (0 the bottom) on a day of the given stem.
    public String getLiushen(String dayStem, int line) {
        // e.g. on a 戊 day the top line (5) is (2 + 5) % 6 = 1, 朱雀; a stem not in GAN throws.
        int index = (LIUSHEN_START[GAN.indexOf(dayStem)] + line) % 6;
        return LIUSHEN.substring(index * 2, index * 2 + 2);
    }

    // The stem of a trigram, type 1 for the outer trigram and 2 for the inner.
    public String getNagan(String trigram, int type) {
        // Any type but 1 gives the inner stem.
        String stems = type == 1 ? OUTER_STEMS : INNER_STEMS;
        return "" + stems.charAt(indexOfTrigram(trigram));
    }

    // The line with its 六亲 counted from the palace, e.g. (乾宫, 父母子水) -> 子孙子水.
    public static String getLiuqin(String palace, String line) {
        // Only the branch, the third character, is read.
        return lineOf(palace, line.charAt(2));
    }

    public static String lineOf(String palace, char branch) {
        int other = wuxingOfBranch("" + branch);
        return LIUQIN[(other - wuxingOfPalace(palace) + 5) % 5] + branch + WUXING.charAt(other);
    }

    public static int wuxingOfPalace(String palace) {
        return WUXING.indexOf(PALACE_WUXING.charAt(PALACES.indexOf(palace.charAt(0))));
    }

    // 卦化回头克: the palace of the changed 卦 overcomes the palace of this one.
    public static boolean isHuiTouKe(String palace, String toPalace) {
        // e.g. 乾宫 (金) into a 离宫 卦 (火): (3 - 1 + 5) % 5 = 2, so true.
        return (wuxingOfPalace(palace) - wuxingOfPalace(toPalace) + 5) % 5 == 2;
    }

    public static String getChiShiText(String line) {
        String liuqin = line.substring(0, 2);
        // A line not starting with a LIUQIN name throws.
        return liuqin + "持世：" + CHISHI[Arrays.asList(LIUQIN).indexOf(liuqin)];
    }

    // null when the line's branch is not void.
    public static String getKongWangText(String line, String xunKong, boolean isShi) {
        // xunKong lists the void branches, e.g. 戌亥; the line's branch is its third character.
        if (!xunKong.contains(line.substring(2, 3))) {
            return null;
        }
        return isShi ? "世爻旬空：自身心意不定，所求难成。" : "应爻旬空：对方无心，所望落空。";
    }

    /**
     * One line for each moving line: its 六亲 and what it changes into. The twelve arguments are
     * the first characters of the 六亲 of this 卦's lines and of the changed 卦's, from the bottom.
     */
    public static String getDongYaoText(String input, String... liuqin) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            char digit = input.charAt(i);
            // 0 and 3 are the moving digits, as in toKey.
            if (digit == '0' || digit == '3') {
                text.append(YAO_NAMES[i]).append(fullLiuqin(liuqin[i])).append("发动，化出")
                        .append(fullLiuqin(liuqin[i + 6])).append("。\n");
            }
        }
        // trim drops the last newline; "" when no line moves.
        return text.toString().trim();
    }

    public static String fullLiuqin(String first) {
        for (String liuqin : LIUQIN) {
            // The first characters 兄 子 妻 官 父 all differ, so the first match is the only one.
            if (liuqin.startsWith(first)) {
                return liuqin;
            }
        }
        return first;
    }

    // The branches of 世 and 应, and of the month and the day, as they bear on 世.
    public static String getShiYingText(String shi, String ying, String monthBranch, String dayBranch) {
        return relation("应", ying, "世", shi) + "；" + relation("月建", monthBranch, "世", shi) + "；"
                + relation("日辰", dayBranch, "世", shi) + "。";
    }

    public static String relation(String name, String branch, String otherName, String otherBranch) {
        // 1: branch gives birth to otherBranch; 2: overcomes it; 3: is overcome by it; 4: is born
        // of it. e.g. 应 子 (水) and 世 寅 (木) give 应生世.
        switch ((wuxingOfBranch(otherBranch) - wuxingOfBranch(branch) + 5) % 5) {
            case 1:
                return name + "生" + otherName;
            case 2:
                return name + "克" + otherName;
            case 3:
                return otherName + "克" + name;
            case 4:
                return otherName + "生" + name;
            default:
                return name + "与" + otherName + "比和";
        }
    }

    // The 卦辞 of a 卦 by its name; null for an unknown name.
    public String getYaoci(String name) {
        // GUACI shares the index of NAMES; it is split on an escaped '|' since split takes a
        // regex.
        for (int i = 0; i < 64; i++) {
            if (NAMES[i].equals(name)) {
                return GUACI[i];
            }
        }
        return null;
    }
}
