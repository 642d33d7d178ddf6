/*
 * Collects, for each field definition of a data file, the content lines that start with its tag,
 * and keeps them as the line list. Lines come out grouped by definition order rather than file
 * order, and a line matching several tags appears once per match. Without a data file the list is
 * empty.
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

public class GalileoRawFileContent implements RawFileContent {
	private static final long serialVersionUID = -8301733761979372854L;
	private List m_lineList = null;

	public GalileoRawFileContent() {
	}

	public void createRawFile( String p_dataFileContent )
		throws IOException {

		createRawFile( null, p_dataFileContent );
	}

	public void createRawFile( DataFile dataFile, String p_dataFileContent )
		throws IOException {

		m_lineList = createRawFileLineList(dataFile, p_dataFileContent);
	}

	public List getLineList(){
		return m_lineList;
	}

	public void clear(){
		m_lineList.clear();
	}

	private List createRawFileLineList( DataFile dataFile, String p_dataFileContent )
		throws IOException {

		List lineList = new ArrayList();

		if ( dataFile != null ) {

			List<DataFileFieldDef> dataFilePartList = dataFile.getDataFileFieldDefSet();
			for ( DataFileFieldDef dataFileFieldDef : dataFilePartList ) {
				String tag = dataFileFieldDef.getTag();
				// The whole content is read again for each definition.
				BufferedReader reader = new BufferedReader( new StringReader( p_dataFileContent ) );

				String line = null;
				while ( (line = reader.readLine() ) != null ){
					//add the line to the list of found tag lines
					if ( line.startsWith( tag ) )
					    lineList.add( line );
				}
			}
		}else{
			return lineList;
		}
		return lineList;
	}



}
