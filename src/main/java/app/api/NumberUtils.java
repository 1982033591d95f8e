package app.api;

public class NumberUtils {
    /** True for a non-empty string of decimal digits. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }
}
