package lib.text.concat.helper;

public class StringConcat {

    public static String b(String x, String y) {
        return x + y;
    }

    public static String a(String x, String y, String z) {
        return x + y + z;
    }
}
