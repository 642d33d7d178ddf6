/* Stand-in for the capture host, which can't be had here: one line of a part and its index. */
package com.capture.parser.input;

public class RawFilePartElement {

    private final Object value;
    private final int position;

    public RawFilePartElement(Object value, int position) {
        this.value = value;
        this.position = position;
    }

    public Object getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }
}
