/* Stand-in for the capture host, which can't be had here: splits a raw file into one part per ticket. */
package com.capture.parser.common;

import com.capture.parser.input.DataFile;

import java.util.List;

public interface SplitterRawFile {

    void setContent(DataFile dataFile, String p_content);

    List<String> getParts();
}
