/* Stand-in for the capture host, which can't be had here: feeds the lines of a part to a factory. */
package com.capture.parser;

import com.capture.parser.input.DataFile;
import com.capture.parser.input.DataFileFieldDef;
import com.capture.parser.input.RawFilePartElement;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RawFilePartParser {

    private final Map<String, List<DataFileFieldDef>> fieldDefMap;

    public RawFilePartParser(DataFile dataFile) {
        fieldDefMap = Collections.singletonMap(dataFile.getCode(), dataFile.getDataFileFieldDefSet());
    }

    /** Every definition stands in exactly one of the lists. */
    public Map<String, List<DataFileFieldDef>> getFieldDefMap() {
        return fieldDefMap;
    }

    /** Hands itself to the factory and feeds it every line; the last return is the part's bean. */
    public Object parse(InputObjectFactory<?> factory, List<?> lines) {
        factory.setRawFilePartParser(this);
        Object output = null;
        for (int i = 0; i < lines.size(); i++) {
            output = factory.createInputsFromElement(output, new RawFilePartElement(lines.get(i), i));
        }
        return output;
    }
}
