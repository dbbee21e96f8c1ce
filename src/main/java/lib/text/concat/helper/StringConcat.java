/*
 * Concatenates two or three strings with +, so a null argument appears as "null".
 */
package lib.text.concat.helper;

public class StringConcat {

    public static String join(String x, String y) {
        return x + y;
    }

    public static String join(String x, String y, String z) {
        return x + y + z;
    }
}
