package com.dratara.utility;

import java.util.regex.Pattern;

/** The items of a text around a literal delimiter, empty items kept. */
public class Split {

    private final String[] items;

    public Split(String text, String delimiter) {
        items = text.split(Pattern.quote(delimiter), -1);
    }

    /** Removes c from every item. */
    public void cleanChar(char c) {
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].replace(String.valueOf(c), "");
        }
    }

    public int getSize() {
        return items.length;
    }

    public String getItem(int i) {
        return items[i];
    }

    public int getInt(int i) {
        return Integer.parseInt(items[i]);
    }
}
