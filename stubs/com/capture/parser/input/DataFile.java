/* Stand-in for the capture host, which can't be had here: a provider's field definitions,
 * read from its .def text, one "tag|delimiter|fields|pattern" a line. */
package com.capture.parser.input;

import java.util.ArrayList;
import java.util.List;

public class DataFile {

    private final String code;
    private final List<DataFileFieldDef> defs = new ArrayList<DataFileFieldDef>();

    public DataFile(String code, String text) {
        this.code = code;
        int start = 0;
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (!lines[i].trim().isEmpty()) {
                defs.add(new DataFileFieldDef(code, i + 1, start, lines[i]));
            }
            start += lines[i].length() + 1;
        }
    }

    public String getCode() {
        return code;
    }

    /** The definitions in file order. */
    public List<DataFileFieldDef> getDataFileFieldDefSet() {
        return defs;
    }
}
