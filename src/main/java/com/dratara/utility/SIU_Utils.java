package com.dratara.utility;

public class SIU_Utils {

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    /** Replaces every occurrence of find, taken literally. */
    public static String ReplaceString(String text, String find, String with) {
        return text.replace(find, with);
    }
}
