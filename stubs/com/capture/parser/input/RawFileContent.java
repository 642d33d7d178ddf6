/* Stand-in for the capture host, which can't be had here: the lines of one part. */
package com.capture.parser.input;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public interface RawFileContent extends Serializable {

    void createRawFile(String p_dataFileContent) throws IOException;

    void createRawFile(DataFile dataFile, String p_dataFileContent) throws IOException;

    List getLineList();

    void clear();
}
