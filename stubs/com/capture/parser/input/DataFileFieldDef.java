/* Stand-in for the capture host, which can't be had here: one line of a .def file. */
package com.capture.parser.input;

public class DataFileFieldDef {

    /** The field names of a definition. */
    public static class Type {
        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String dataFileCode;
    private final int line;
    private final int start;
    private final int end;
    private final String tag;
    private final String delimiter;
    private final Type type;
    private final String pattern;

    /** text: "tag|delimiter|fields|pattern"; start: its offset in the .def file. */
    DataFileFieldDef(String dataFileCode, int line, int start, String text) {
        String[] parts = text.split("\\|", 4);
        this.dataFileCode = dataFileCode;
        this.line = line;
        this.start = start;
        this.end = start + text.length();
        this.tag = parts[0];
        this.delimiter = parts[1];
        this.type = new Type(parts[2]);
        this.pattern = parts[3];
    }

    public String getTag() {
        return tag;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public Type getType() {
        return type;
    }

    public String getPattern() {
        return pattern;
    }

    public int getLine() {
        return line;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getPath() {
        return "/" + dataFileCode + ".def";
    }

    public String getFormat() {
        return delimiter.isEmpty() ? "fixed width" : "delimited by " + delimiter;
    }

    public String getProviderCode() {
        return dataFileCode;
    }

    public String getDataFileCode() {
        return dataFileCode + ".def";
    }
}
