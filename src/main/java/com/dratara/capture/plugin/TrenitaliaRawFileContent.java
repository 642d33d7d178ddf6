/*
 * Stores the lines of a data file's text that start with the tag of one of the file's field
 * definitions. createRawFile builds the list once, getLineList returns it, and clear empties it.
 * The one-argument createRawFile passes no DataFile, which always yields an empty list.
 */
package com.dratara.capture.plugin;

import com.capture.parser.input.DataFile;
import com.capture.parser.input.DataFileFieldDef;
import com.capture.parser.input.RawFileContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class TrenitaliaRawFileContent implements RawFileContent {
    private static final long serialVersionUID = 1L;
    private List m_lineList = null;

    @Override
    public void createRawFile(String p_dataFileContent) throws IOException {
        createRawFile(null, p_dataFileContent);
    }

    @Override
    public void createRawFile(DataFile dataFile, String p_dataFileContent) throws IOException {
        m_lineList = createRawFileLineList(dataFile, p_dataFileContent);

    }

    @Override
    public List getLineList() {
        return m_lineList;
    }

    @Override
    public void clear() {
        // Only valid after a createRawFile call, because m_lineList starts as null.
        m_lineList.clear();
    }

    // collects, for each field definition, the content lines starting with its tag
    private List createRawFileLineList(DataFile dataFile, String p_dataFileContent) throws IOException {


        List lineList = new ArrayList();

        if (dataFile != null) {
            List<DataFileFieldDef> dataFilePartList = dataFile.getDataFileFieldDefSet();
            for (DataFileFieldDef dataFileFieldDef : dataFilePartList) {

                String tag = dataFileFieldDef.getTag();
                // The text is read again from the start for each definition, so lines come out
                // grouped by tag in definition order, not file order; tags X then Y over lines
                // "Y1","X1" give "X1","Y1", and a line matching two tags is added twice.
                BufferedReader reader = new BufferedReader(new StringReader(p_dataFileContent));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith(tag)) lineList.add(line);
                }
            }
            return lineList;
        } else {
            return lineList;
        }


    }

}
