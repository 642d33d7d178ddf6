/*
 * Splits the text passed to setContent into one part per line on "\n". setContent must be called
 * before getParts, or p_content is still null.
 */
package com.dratara.capture.plugin;

import com.capture.parser.common.SplitterRawFile;
import com.capture.parser.input.DataFile;

import java.util.ArrayList;
import java.util.List;

public class TrenitaliaSplitter implements SplitterRawFile {
    String p_content;

    public List<String> getParts() {

        List<String> parts = new ArrayList<String>();

        // With "\r\n" endings each part keeps its trailing "\r", and trailing empty lines are
        // dropped by split.
        String[] rows = p_content.split("\n");
        if (rows.length > 0) {

            for (String row : rows) parts.add(row);
            return parts;

        } else return parts;
    }

    public void setContent(DataFile dataFile, String p_content) {
        this.p_content = p_content;

    }
}
