/*
 * Splits a raw multi-ticket file into one text part per ticket, each wrapped in START_AIR and
 * END_AIR lines for SabreObjectFactory. setContent has to be called first: it supplies the content
 * and the field definitions whose tags decide which lines start a new record. getParts reads the
 * header for the ticket count. It then sends each record either to every ticket or, for M1 to M5,
 * only to the tickets that own it, using findTag, getArrayM3456 and findThisOwner.
 */
package com.dratara.capture.plugin;

import com.capture.parser.common.SplitterRawFile;
import com.capture.parser.input.DataFile;
import com.capture.parser.input.DataFileFieldDef;
import com.dratara.utility.SIU_String;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SabreSplitter implements SplitterRawFile {
	//**** proprietà *******//
	String p_content;
	private List<DataFileFieldDef> dataFilePartList;
	//*************************//
	public void setContent(DataFile dataFile, 
			String p_content){
	dataFilePartList = dataFile.getDataFileFieldDefSet();
	this.p_content=p_content;
}

	public List<String> getParts() {
		List<String> parts = new ArrayList<String>();
		//creata l'array temp.		
		Hashtable<String, List> tbList=new Hashtable<String, List>();
		// tbList holds each ticket's lines, keyed by SIU_String.Format(i+1,2,"0",true); m3List,
		// m4List and m5List map a ticket key to the record numbers that ticket owns.
		Hashtable<String, List> m3List=new Hashtable<String, List>();
		Hashtable<String, List> m4List=new Hashtable<String, List>();
		Hashtable<String, List> m5List=new Hashtable<String, List>();
		int nTkt=0;
		BufferedReader reader = new BufferedReader(new StringReader(p_content));
		
		String line = null;
		String lasttag="";
		int linecount=0;
		//contatore delle linee extra
		int countextratag=0;
		String sline="";
		String tag="";
		// Any failure, such as a malformed header or a record line that is too short, aborts the
		// whole split as a RuntimeException.
		try {
			while((line = reader.readLine()) != null) {
				//tratto il numero di schede
				if(linecount==0){
					// The header carries the ticket count at characters 189 to 191. Each ticket
					// list starts with the header, cut after its first eleven characters.
					String tmp= line.substring(189,192);
					//qui va eliminato lo zero
				 nTkt= Integer.parseInt(SIU_String.trimZeroHeading(tmp));
				 //viene creato le liste
				 for(int i=0;i <nTkt;i++){
					 List array = new ArrayList();
//					 questo modulo deve essere generico per qualsiasi evenienza
					 sline=new String(line.substring(0, 11));
					 array.add(sline);
					 sline=new String(line.substring(11));
					 array.add(sline);
					 tbList.put(SIU_String.Format(i+1,2,"0",true), array);
				 }
				 
				 // Tag and lasttag start as M0, so lines after the header count as its
				 // continuation until a known tag appears.
				 tag="M0";
				 lasttag="M0";
				 countextratag=0;
					 }
				else {
					if(line.length()>0)
					if(findTag(line.substring(0, 2))){
					tag=line.substring(0, 4);	
					 sline=new String(line);
					}
					
					
				// countextratag restarts at each new tag and numbers the lines that follow.
				if(!lasttag.equals(tag)){
					countextratag=0;
					// M1 and M2 records go to the ticket named by characters 2 and 3 and consume
					// the next three lines. After M1 come the owned M3 numbers, the owned M5
					// numbers and a skipped line. After M2 come the owned M4 numbers, a skipped
					// line, and a payment line appended with an FP prefix.
					if(tag.startsWith("M1") ||tag.startsWith("M2")){
						String subtag=sline.substring(2, 4);
						List tmplist=tbList.get(subtag);
						tmplist.add(sline);
						line = reader.readLine();
						if(tag.startsWith("M1")){
							getArrayM3456(m3List,tag,line);
						}
						if(tag.startsWith("M2")){
							getArrayM3456(m4List,tag,line);
							}
						line = reader.readLine();
						countextratag++;
					if(tag.startsWith("M1")){
							getArrayM3456(m5List,tag,line);
						}
						line = reader.readLine();
						countextratag++;
						//aggiungo alle schede
					if(tag.startsWith("M2")){
							sline="FP"+line;
							tmplist.add(sline);
						}
						lasttag=tag;
						countextratag++;
						continue;
					}
					//aggiungo ad ogni riga il tag perche' potrebbe essre sllo
					
					if(tag.startsWith("M3") ||tag.startsWith("M4") ||tag.startsWith("M5")){
						//sfrutto la conoscenza del formato
						for(int i=0;i <nTkt;i++){
							List array=null; 
							if(tag.startsWith("M3")){
								array=m3List.get(SIU_String.Format(i+1,2,"0",true));
								}
							if(tag.startsWith("M4")){
								array=m4List.get(SIU_String.Format(i+1,2,"0",true));
							}
							if(tag.startsWith("M5")){
								array=m5List.get(SIU_String.Format(i+1,2,"0",true));
								}
							// An M3, M4 or M5 record goes only to tickets whose owned list holds
							// its number. For example, if the line after M101 was 0102, record
							// M302 is added to ticket 01.
							if(array!=null)
							if( findThisOwner(array,tag)){
								List tmplist=tbList.get(SIU_String.Format(i+1,2,"0",true));
								tmplist.add(sline);
								 }	
						 	
						 }
						lasttag=tag;
						countextratag++;
						continue;	
					}
					/*Nel caso di fp deve agire in sequenza
						trova l'array di fp m0202
						add ad esso, sviluppando
						$:c1001:1
						$:p500:2
						cosi  m24150RONFP, ilcodice 24150 va spinta avanti
					 */
					for(int i=0;i <nTkt;i++){
						// Any other new record is copied to every ticket.
						List tmplist=tbList.get(SIU_String.Format(i+1,2,"0",true));
						tmplist.add(sline);
						
					 }
					lasttag=tag;
					countextratag++;
//chiudo se aggiungo
					continue;
				}
				//aggiro negli if
			if(lasttag.equals(tag)&&(tag.startsWith("M0")||tag.startsWith("M1")||tag.startsWith("M2")||tag.startsWith("M3")||tag.equals("M4"))){
					// A continuation line under an M0 to M3 tag, or exactly M4, is prefixed with
					// the tag, an underscore and the two-digit counter, as in M101_03, and copied
					// to every ticket. The factory reads the underscore to pick the four-character
					// tag.
					sline=lasttag+"_"+SIU_String.Format(countextratag,2,"0",true)+new String(line);
							for(int i=0;i <nTkt;i++){
					//presumo che la lista esista
						 List array=tbList.get(SIU_String.Format(i+1,2,"0",true)); 
						 array.add(sline);
					 }
				}
				// Lines under other tags are dropped but still advance the counter.
				countextratag++;
				}
			linecount++;
			}
			for(int i=0;i <nTkt;i++){
				 List array =tbList.get(SIU_String.Format(i+1,2,"0",true));
				StringBuffer buffer = new StringBuffer();
				 // Each ticket's lines become one part between START_AIR and END_AIR, the markers
				 // the factory uses to start a bean.
				 buffer.append("START_AIR"+"\n");
				for (int k=0; k<array.size();k++) buffer.append(array.get(k)+"\n");
				buffer.append("END_AIR"+"\n");
				parts.add(buffer.toString());
				
			}
			
		} catch (Exception e) {
			// in caso di errore lo si segnala al chiamante
			throw new RuntimeException(e);
		}
		
		return parts;
	}
	//va bene anche per gli altri M3M4M5...
	private boolean findTag( String key){
		 
		DataFileFieldDef dataFileDef ;
		Iterator iterator1 = dataFilePartList.iterator();
		// Linear search over the definitions; it returns true as soon as one tag equals the
		// two-character key.
		while(iterator1.hasNext()){
			String tag="";
		 dataFileDef = (DataFileFieldDef) iterator1.next();
		 tag=dataFileDef.getTag();
		 if(tag.equals(key)) 
					return true;	 
		}
		return false;
	
	}
	private void getArrayM3456(Hashtable<String, List> mList, String tag,  String line){
		String subtag=tag.substring(2);
		List mTags = new ArrayList();
		// Reads the line two characters at a time into record numbers, stored under the ticket key
		// taken from the tag. An odd-length line throws on its last step.
		for (int i=0; i<line.length();i++, i++){
			String scnt=line.substring(i, i+2);
			mTags.add(scnt);
		}
		mList.put(subtag, mTags);
	}
	private boolean findThisOwner(List array, String tag){
		String subtag=tag.substring(2);
		for (int i=0;i<array.size();i++){
		// True when the record number from the tag, such as 02 for M302, is in the ticket's owned
		// list.
		if(subtag.equals(array.get(i))) return true;
		}
		return false;
	}
	
}
