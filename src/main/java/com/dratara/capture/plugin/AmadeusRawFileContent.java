/*
 * Keeps, as a list of strings, the lines of a data file's text that start with the tag of one of
 * its field definitions.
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

public class AmadeusRawFileContent implements RawFileContent {
	private static final long serialVersionUID = -7762026133086500474L;

	/**
	 * Null until createRawFile runs, so clear and getLineList depend on it being called first.
	 */
	private List m_lineList = null;

	public void createRawFile(String p_dataFileContent) throws IOException {
		createRawFile(null, p_dataFileContent);
	}

	public void createRawFile(DataFile dataFile, String p_dataFileContent)
			throws IOException {
		m_lineList = createRawFileLineList(dataFile, p_dataFileContent);
	}

	public List getLineList() {
		return m_lineList;
	}

	public void clear() {
		m_lineList.clear();
	}

	/**
	 * Collects, for each field definition of the data file, the lines
	 * starting with its tag.
	 */
	private List createRawFileLineList(DataFile dataFile, String p_dataFileContent)
			throws IOException {
		List lineList = new ArrayList();
		
		String tag;
		
		// The text is rescanned once per definition, so lines are grouped by definition order
		// rather than file order, and a line matching two tags appears twice. With no data file,
		// the list is empty.
		if (dataFile != null) {
			List<DataFileFieldDef> dataFilePartList = dataFile.getDataFileFieldDefSet();
			for (DataFileFieldDef dataFileFieldDef : dataFilePartList) {
				tag = dataFileFieldDef.getTag();
				BufferedReader reader = new BufferedReader(new StringReader(
						p_dataFileContent));
				String line = null;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith(tag)) {
						lineList.add(line);
					}
				}
			}			
			return lineList;
		} else {
			return lineList;
		}
	}
}
