/* Stand-in for the capture host, which can't be had here: its helper functions. */
package com.capture.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Helper {

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    /** A copy of items with c removed from every item. */
    public static String[] cleanChar(String[] items, char c) {
        String[] result = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = items[i].replace(String.valueOf(c), "");
        }
        return result;
    }

    /** The date, or null when text does not parse. */
    public static Date GetdateFromString(String text, String format, Locale locale) {
        try {
            return new SimpleDateFormat(format, locale).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
