/* Stand-in for the capture host, which can't be had here: the plug-in's object factory. */
package com.capture.parser;

import com.capture.parser.input.RawFilePartElement;

import java.util.List;

public interface InputObjectFactory<T> {

    T createInput();

    List<T> createInputsFromElement(RawFilePartElement p_element);

    /** Fills output (null at the start of a part) from one element and returns it. */
    Object createInputsFromElement(Object output, RawFilePartElement p_element);

    void setRawFilePartParser(RawFilePartParser p_partParser);
}
