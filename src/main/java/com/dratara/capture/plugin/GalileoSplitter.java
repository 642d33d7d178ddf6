/*
 * Splits a ticket record into one text part per passenger. Lines before the first "A02" line form
 * a shared header, every "A02" line is a passenger, and all other later lines form a shared tail,
 * with some multi-line blocks folded into single lines first. Each part is header, then passenger
 * line, then tail, so two passengers give two parts with the same header and tail.
 */
package com.dratara.capture.plugin;

import com.capture.parser.common.SplitterRawFile;
import com.capture.parser.input.DataFile;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class GalileoSplitter implements SplitterRawFile{
	
	String p_content = null;
	String[] tags = {"T51", "A00","A01", 
			"A02","A03","A04","A05","A06","A07","A08",
			"A09","A10","A11","A12","A13","A14","A15",
			"A16","A17","A18","A19","A20","A21",
			"A22","A23","A24","A26"};


	public void setContent(DataFile dataFile, String p_content) {
		this.p_content = p_content;
	}
	
	public List<String> getParts(){	
		List<String> parts = new ArrayList<String>();
		
		BufferedReader reader = new BufferedReader( new StringReader( p_content ) );
		String line = null;
		
		List<String> passeggeri = new ArrayList<String>();
		try {
			String testata= "";
			String coda = "";
			while ( (line = reader.readLine() ) != null )  {
				//store passenger lines
				if (line.startsWith("A02")){
					passeggeri.add(line);
					continue;
				}
				//if no passenger line found yet then temp buffer line into header
				if(passeggeri.size() == 0){
					testata = testata.concat(line+"\n");
					continue;
				}else{
					if (line.startsWith("A09")){
						String nextline = "";
						// An "A09" line absorbs the following lines up to a blank line or the end,
						// and that blank line is consumed.
						while (((nextline = reader.readLine()) != null) && (nextline.length() != 0))
							line = line + nextline;
					}
					if (line.startsWith("A10")){
						// An "A10" block keeps its first 12 characters and appends later non-blank
						// lines other than "TI:" and "IT:" up to the next "A11" line, which then
						// goes on as the current line.
						String stornoLine = line.substring(0, 12);
						while ((line = reader.readLine()) != null &&  !line.startsWith("A11")){
							if (!line.startsWith("TI:") && !line.startsWith("IT:") && line.length() != 0)
								stornoLine = stornoLine + line;
						}
						if (!stornoLine.equals("")) coda += stornoLine+"\n";
							
					}			
					if (line.startsWith("A23")){
						String rimborsoLine = line;
						// An "A23" block appends characters 3–7 of "CR:" lines and the rest of
						// "RA:" lines until a blank line.
						while (((line = reader.readLine()) != null) && (line.length() != 0))
						{
							if (line.startsWith("CR:"))
								rimborsoLine += line.substring(3, 8);
							if (line.startsWith("RA:"))
								rimborsoLine += line.substring(3);
						}
						if (!rimborsoLine.equals("")) coda += rimborsoLine+"\n";
					}
					coda = coda.concat(line+"\n");
				}
			}
			// one part per passenger: shared header, passenger line, shared tail
			for (String p : passeggeri) {
				String tkt = testata + p + "\n" + coda;
				parts.add(tkt);
			}
			
		} catch (Exception e) {
			// Read errors are rethrown unchecked.
			throw new RuntimeException(e);
		}
		
		return parts;
	}

	private boolean tagExists(String line){
		if (line == null || line.equals("") ) return false;
		for(int i=0;i<tags.length;i++){
			if (line.startsWith(tags[i]))
				return true;
		}
		return false;
		
	}

}
