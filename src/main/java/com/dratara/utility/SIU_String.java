package com.dratara.utility;

public class SIU_String {

    /** s without its leading zeros. */
    public static String trimZeroHeading(String s) {
        return s.replaceFirst("^0+", "");
    }

    /** n padded to length with pad, on the left when left is true: Format(1, 2, "0", true) is "01". */
    public static String Format(int n, int length, String pad, boolean left) {
        String s = String.valueOf(n);
        while (s.length() < length) {
            s = left ? pad + s : s + pad;
        }
        return s;
    }
}
