/*
 * Turns the lines of one ticket part into a TicketsBean, one call per line. The public
 * two-argument createInputsFromElement keeps the bean in tbean and runs createInputFromElement
 * once for each list of field definitions held by the RawFilePartParser. Any TrattaBean that comes
 * back is appended to the bean's leg list. createInputFromElement picks a definition by the line's
 * tag, cuts the line into fields by delimiter and bracketed sub-patterns, and writes each piece
 * through setInputField using bean property reflection. setRawFilePartParser has to be called
 * before any line is processed, and the bean returned for the START line has to be passed back for
 * each later line.
 */
package com.dratara.capture.plugin;

import com.capture.parser.InputObjectFactory;
import com.capture.parser.RawFilePartParser;
import com.capture.parser.input.DataFileFieldDef;
import com.capture.parser.input.InputContext;
import com.capture.parser.input.RawFilePartElement;
import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;
import com.dratara.utility.SIU_Date;
import com.dratara.utility.SIU_Utils;
import com.dratara.utility.Split;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class SabreObjectFactory implements InputObjectFactory<TicketsBean>, InputContext
{
	private static Logger logger = Logger.getLogger(SabreObjectFactory.class);
	/**
	 * Supplies the field-definition map read for every line; it stays null until
	 * setRawFilePartParser is called.
	 */
	private RawFilePartParser m_partParser = null;
	/**
	 * Bean being filled for the current line. It is shared between the public entry point and
	 * createInputFromElement, which returns it as the default target.
	 */
	TicketsBean tbean=null;
  List<TrattaBean> tratte=null;
  /**
   * Raw value of the m0date sub-field from the last line that had one; it is kept on the factory
   * because setInputField drops that name.
   */
  public String m0date="";
	
  /*
   * Costruttore se la classe non e' standard
   */
  public SabreObjectFactory(){
  }
  public Object getDefault()
  {
    return createInput();
  }

  public InputObjectFactory getObjectFactory()
  {
    return this;
  }

  public void setInputContext(InputContext<TicketsBean> p_ctx)
  {
  }

  public void setRawFilePartParser(RawFilePartParser p_partParser)
  {
    m_partParser = p_partParser;
  }

  public TicketsBean createInput()
  {
    return new TicketsBean();
  }

  /**
   * Returns null; beans are built line by line through the two-argument overload below.
   */
  public List<TicketsBean> createInputsFromElement(RawFilePartElement p_element)
  {
  	return null;
  }
  //RawFilePartParser
  public Object createInputsFromElement(Object output,RawFilePartElement p_element)
  { 
  	tbean=(TicketsBean)output;
  	// A fresh bean is made only for a START line when no bean is passed in; every other line is
  	// applied to the bean given.
  	if((((String)p_element.getValue())).startsWith("START")&& tbean==null){
  	///creo il ticketBean
  		tbean=new TicketsBean();
  	}
  	//recupera i valori 
  	tratte=tbean.getScaliAerei();
  	// Reuses the legs already on the bean, so each M3 line adds to the list instead of replacing
  	// it.
  	if(tratte== null){
  		tratte=new ArrayList<TrattaBean>(); 		
  	}
  	Collection dataFileDefSublistSet = m_partParser.getFieldDefMap().values();
  	Iterator iterator = dataFileDefSublistSet.iterator();
  	while(iterator.hasNext()) {
  		List list = (List)iterator.next();
  		// The result is the ticket bean, null, or a new TrattaBean for an M3 line; only the last
  		// kind is collected here.
  		Object input = createInputFromElement(list, p_element);
  		if (input instanceof TrattaBean)
  			tratte.add((TrattaBean)input);
  	}
  	tbean.setScaliAerei(tratte);
   // se risulta una repwrite file
  	if(tbean.getCcIata()!= null && !tbean.getCcIata().startsWith("FCASH") && !tbean.getCcIata().startsWith("CAS") && !tbean.getCcIata().startsWith("CC")){
  	tbean.setCcIata("CC"+tbean.getCcIata());
  	}
  	return tbean;
  }
  
  private Object createInputFromElement(List p_dataFileDefList,RawFilePartElement p_element)
  { Object input=null;
  DataFileFieldDef dataFileDef=null;
  input=tbean;
  	 
  	String line=(String)p_element.getValue();
  	// The tag is the first two characters, unless the first five contain an underscore, as in the
  	// numbered continuation lines built by SabreSplitter; then it is the first four. For example
  	// M101_03... gives M101 and M3xx... gives M3.
  	String tag=line.substring(0, 5);
  	if(tag.indexOf("_")==-1){
  		tag=tag.substring(0, 2);
  	}
  	else  tag=line.substring(0, 4);
  	// M3 lines are written into a new TrattaBean instead of the ticket bean, and the caller adds
  	// it to the leg list.
  	if(line.startsWith("START")){
  		
  		dataFileDef = findDataFileDef(p_dataFileDefList,"START");
  	}
  	else if(line.startsWith("END")){
  		dataFileDef = findDataFileDef(p_dataFileDefList,"END");
  	}
  	else if(line.startsWith("M3")){
  		/*
  		 * Se posizioina su un a lista TrattaBean settata sul bean
  		 */
  		input=new TrattaBean();
  	}
  	// The definition used is the one whose tag equals the tag computed above; with none, the line
  	// contributes nothing from this list.
  	dataFileDef=findDataFileDef(p_dataFileDefList,tag); 
  	if(dataFileDef==null){
  		return null;
  	}
  	
  	String fieldline=dataFileDef.getType().getValue();
  	String patternline=dataFileDef.getPattern();
  	String[] rowparts = { line };
  	String[] fieldNames = { fieldline };
  	String[] patterns = { patternline };
  	
  	// With a delimiter, line, field names and patterns are split in parallel by String.split, so
  	// the delimiter is a regular expression; without one the whole line maps to a single field and
  	// pattern.
  	if((dataFileDef.getDelimiter()!=null)&& (!dataFileDef.getDelimiter().equals(""))){
  		rowparts=line.split(dataFileDef.getDelimiter());
  		fieldNames=fieldline.split(dataFileDef.getDelimiter());
  		patterns=patternline.split(dataFileDef.getDelimiter());
  	}
  	
  	// Only positions present in all three arrays are processed.
  	int nelement= SIU_Utils.min(SIU_Utils.min(fieldNames.length, rowparts.length), patterns.length);
  	int start;
  	try{
  		for(int i=0; i <nelement; i++){
  			String field=fieldNames[i];
  			String value=rowparts[i];
  			String pattern=patterns[i];	
  			// Empty field names or values are skipped, leaving the property as it was.
  			if(field.length() == 0 || value.length() == 0)
  			{
      				continue;
  			}
  			// A bracketed pattern such as [3][*] splits one value into several sub-fields, one per
  			// comma-separated name, with start as the cursor into value. With names a,b and value
  			// ABCDEF, a gets ABC and b gets DEF.
  			if(pattern.indexOf("[")!= -1){
  				Split subpatterns=new Split(pattern, "][");
  				subpatterns.cleanChar('[');
  				subpatterns.cleanChar(']');
  				String[] subfields=field.split(",");
  				int nsubelement=SIU_Utils.min(subpatterns.getSize(), subfields.length);
  				start=0;
  		
  					for(int j=0;j <nsubelement;j++){
  						Object svalue;
  						String sfield=subfields[j];
  						svalue=value;
  						//il valore e' di tipo booleano
  						if(subpatterns.getItem(j).startsWith("B")){
  							// B<length><expression>: the digits before the placeholder give the
  							// slice length, and the expression is evaluated on that slice. For
  							// B1?=='Y', one character is taken and tested as _val=='Y'.
  							String tmp=subpatterns.getItem(j).substring(1);
  							int pos=getBoleanTagPosition(tmp);
  							// Without a placeholder the sub-field is skipped and the cursor does
  							// not move.
  							if(pos==-1){
  								continue;
  							}
  							int end=Integer.parseInt(tmp.substring(0,pos));
  							end=start+end;
  							svalue=getBooleanFieldValue(value.substring(start, end),tmp.substring(pos));
  							start=end;
  						}
  						//il valore e' di tipo date
  						else  if(subpatterns.getItem(j).startsWith("D")){
  							// D<format>: the slice is as long as the format string. Names
  							// containing data get a date value; the rest get a time value from
  							// getMySqlTime.
  							String formato=subpatterns.getItem(j).substring(1);
  							int end=formato.length();
  							end=start+end;
  							svalue=value.substring(start, end);
  							if(sfield.indexOf("data")!=-1){
  							 SIU_Date data=new SIU_Date((String)svalue,formato,Locale.ENGLISH);
  							 svalue=data.getDate();
  							}
  							else{
  								SIU_Date data=new SIU_Date((String)svalue,formato,Locale.ENGLISH);
  							   svalue=data.getMySqlTime();
  							}
  							start=end;
  						}
  						else if(subpatterns.getItem(j).startsWith("S")){
  							// S<lengths> describes fixed-width groups such as 3/8; a field
  							// starting with tasse appends them to the bean's tax list. The
  							// continue below means no property is set for this sub-field.
  							String formato=subpatterns.getItem(j).substring(1);
  							if(sfield.startsWith("tasse")){
  								List <String[]> stasse= parseTaxSequence(value.substring(start),formato);
  								if(stasse != null){
  									List <String[]> tasse=((TicketsBean)input).getTasse();
  									if(tasse == null){
  										tasse=new ArrayList <String[]>();	
  									}
  									for (String[] strings : stasse) {
  										tasse.add(strings) ;
  									}
  									((TicketsBean)input).setTasse(tasse);
  								}
  							}
  								// Advances past all groups, by eleven characters for 3/8, whether
  								// or not taxes were read.
  								String [] lengths=formato.split("/");
  								int end=start;
  								for(int y=0;y<lengths.length;y++){
  								end+= Integer.parseInt(lengths[y]);
  								}
  								start=end;
  							
  							//TWA OL WS LO ON IB VA E' COSCRITO DA QUALCHE PARTE NELL'ISO AIR
  							continue;
  						}
  						else if(!subpatterns.getItem(j).equals("*")){
  							// A plain number is the slice length; * takes everything left from the
  							// cursor.
  							int end=subpatterns.getInt(j);
  							end=start+end;
  							svalue=value.substring(start, end);
  							start=end;
  						} else svalue=value.substring(start);
  						/*
  						 * per il momento nella classe 
  						 * interna potra' essere necessario
  						 * per isocc
  						 */
  					
  						if(sfield.equals("m0date")){
  							// Stored on the factory, not on the bean.
  							m0date=(String)svalue;
  						}
  						else if(sfield.equals("isoCC")){
  							// isoCC ignores the slice and takes the item at index 7 of the whole
  							// value split on slashes.
  							Split  split=new Split(value,"/");
  							svalue=split.getItem(7);
  							setInputField(input, sfield, svalue);
  						}
  							else {setInputField(input, sfield, svalue);}
  					}
  				}
  			else
  				setInputField(input, field, value);
  		}
  	}		
  	catch(Exception e) {
  	// A failure in the loop is logged, and the bean is still returned with the fields set before
  	// it.
  	manageException(p_element, dataFileDef,e);}
  	return input;
  }
  private void setInputField(Object p_input, String fieldName, Object p_rawFieldValue) throws ParseException
  {
    // Null values, empty names and m0date are dropped without touching the bean.
    if(p_rawFieldValue==null){
    	return ;	
    }
     
    if(fieldName==null || fieldName.equals("")){
      		return;
      	}
     if(fieldName.equals("m0date")){	
    	return ;
     }
    	/*
    	 * eccezione per le mod dd aerei vedere se si potra evitare
    	 */
     else if (fieldName.equals("depYear") && p_input instanceof TrattaBean){
    	 	// depYear on a leg rewrites only the year of the departure date already set, so it
    	 	// relies on an earlier field having filled that date.
    	 	SIU_Date data=new SIU_Date(((TrattaBean) p_input).getDataPartenza());
    	 	data.FixDate();
    	 	data._anno=Integer.parseInt((String) p_rawFieldValue);
    	 	data.reset();
    	 	((TrattaBean) p_input).setDataPartenza(data.getDate());
    	 	return ;
     }
	// Reflection failures are only logged; a ParseException goes to the catch in
	// createInputFromElement.
	try {
    		Class cls=PropertyUtils.getPropertyType(p_input, fieldName);
           // BigDecimal properties get the trimmed text converted, and blank text leaves them
           // unset. Other types receive the raw value unchanged, so it must already match the
           // property type.
           if (cls.getCanonicalName().equals("java.math.BigDecimal")){
          String value = ((String) p_rawFieldValue).trim();
           if (value.equals("")){
           	return;
           }
           BigDecimal bd = new BigDecimal(value);
            	p_rawFieldValue=bd;
            	}
    		PropertyUtils.setSimpleProperty(p_input, fieldName, p_rawFieldValue);
        }
    	catch(IllegalAccessException e) { logger.warn(e); } 
    	catch(InvocationTargetException e) { logger.warn(e); } 
    	catch(NoSuchMethodException e) { logger.warn(e); }
     
  }
  /*@param p_element l'elemnto interessato
  @param p_dataFileDef la DataFileFieldDef
  @param e l'eccezione da registrare
  */
  private void manageException(RawFilePartElement p_element, DataFileFieldDef p_dataFileDef ,Exception e){
   // Only logs, so the caller goes on with the next definition list and the next line.
   String message = "Error parsing "+p_element.getPosition()+"-th element of the file part [line: "+p_dataFileDef.getLine()+", start: "+p_dataFileDef.getStart()
    +", end: "+p_dataFileDef.getEnd()+", path: "+p_dataFileDef.getPath()+", format: "+p_dataFileDef.getFormat()+"]. ";
    
    message += "(provider code: "+p_dataFileDef.getProviderCode()+", "
    	+"datafile code: "+p_dataFileDef.getDataFileCode()+") - "+e.getMessage();
    
   
     logger.warn(message); 
      	
 }
  private DataFileFieldDef  findDataFileDef( List p_dataFileDefList,String tag){
	   DataFileFieldDef  datadef =null;
	   Iterator iterator1 = p_dataFileDefList.iterator();
	   while(iterator1.hasNext()){
		   DataFileFieldDef dataFileDef = (DataFileFieldDef) iterator1.next();
			// The first definition with an equal tag wins; null comes back when none matches.
			if(dataFileDef.getTag().equals(tag)){
				datadef=dataFileDef;
			 break;
			}
	   }
	   return datadef;
  }
  //posizione del segnaposto nel pattern booleano
  private int getBoleanTagPosition(String tmp){
	  // A quoted placeholder '?' is preferred over a bare ?; -1 means neither is present.
	  int end=tmp.indexOf("'?'");
		if(end==-1){
			end=tmp.indexOf("?");	
		}
		return end;
  }
  /*
   * passo la linea col pattern e il confronto si fa col carattere isucc ?
   */
  private Boolean getBooleanFieldValue(String value,String pattern){
	  Object  obj=Boolean.TRUE;
	  ScriptEngineManager m = new ScriptEngineManager();
	  ScriptEngine engine = m.getEngineByExtension("js"); 
	  //il valore viene passato come variabile e non inserito nello script
	  String sval=SIU_Utils.ReplaceString(pattern,"'?'" , "_val");
	  // Both placeholder forms become the script variable _val, which is bound to the slice, so
	  // the value is never pasted into the script text.
	  sval=SIU_Utils.ReplaceString(sval,"?" , "_val");
	  engine.put("_val", value);
	  try {
		// Script errors and a null result both give FALSE.
		obj=engine.eval(sval);
	} catch (ScriptException e) { 
		obj=Boolean.FALSE;
	}
	finally {if(obj==null){obj=Boolean.FALSE;}}
	return (Boolean) obj;
  }
  /**
   * Cuts rowpart into consecutive fixed-width groups: pattern 3/8 on XYZ00001234 gives {XYZ,
   * 00001234}. The list always holds one array, and a rowpart shorter than the summed lengths
   * throws, which the caller's catch logs.
   */
  private List<String[]> parseTaxSequence (String rowpart,String pattern){
  	List<String[]> result = new ArrayList<String[]>();
  	String [] lengths=pattern.split("/");
  	String [] sresult=new String[lengths.length];
  	int start=0;
  	for(int j=0; j < lengths.length; j++) {
  	
		int stop= Integer.parseInt(lengths[j])+ start;
  		sresult[j]=new String (rowpart.substring(start, stop));
  		start = stop;
  	}
  	result.add(sresult);
  	return result;
  }
  

}
