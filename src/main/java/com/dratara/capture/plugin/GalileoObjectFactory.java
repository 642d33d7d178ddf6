/*
 * Turns each tagged line of a ticket record into properties of a TicketsBean, one line per call.
 * createInputsFromElement keeps the bean, its segment list and its tax list in fields. It starts a
 * fresh bean when a line begins with "T51" and otherwise adds to the bean it is given. For each
 * field-definition list from the part parser, createInputFromElement finds the definition for the
 * line's three-character tag, cuts the line into values by delimiter and by bracketed width
 * patterns, and writes them through bean property setters. setRawFilePartParser must be called
 * before any line is parsed.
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

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class GalileoObjectFactory implements InputObjectFactory<TicketsBean>, InputContext{ 
	private static Logger logger = Logger.getLogger(GalileoObjectFactory.class);
	private RawFilePartParser m_partParser = null;
	/**
	 * The bean, segment list and tax list being filled are kept between calls, so later lines of
	 * the same ticket add to them; createInputFromElement reads them too.
	 */
	TicketsBean tbean =null; 
	List<TrattaBean> tratte = null;
	List<String[]> tasse = null;

	
	public GalileoObjectFactory(){

	}
	public GalileoObjectFactory(String filename){

	}
	public Object getDefault(){
		return this.createInput();
	}
	public InputObjectFactory getObjectFactory(){
		return this;
	}
	public void setInputContext(InputContext<TicketsBean> p_ctx){
		
	}
	public void setRawFilePartParser(RawFilePartParser p_partParser){
		m_partParser = p_partParser;
	}
	@Override
	public TicketsBean createInput(){
		return new TicketsBean();
	}
	public List<TicketsBean> createInputsFromElement(RawFilePartElement p_element){
		return null;
	}
	@SuppressWarnings("rawtypes")
	public Object createInputsFromElement(Object output, RawFilePartElement p_element){
		tbean = (TicketsBean) output;
		
		// A "T51" line begins a new ticket: the passed-in output is dropped and a bean with empty
		// segment and tax lists is built.
		if (((String) p_element.getValue()).startsWith("T51")){
			tbean = new TicketsBean();
			tratte = new ArrayList<TrattaBean>();
			tbean.setScaliAerei(tratte);
			tasse = new ArrayList<String[]>();
			tbean.setTasse(tasse);
		} 
		
		// For any other line the lists already on the bean are reused. A missing segment list is
		// stored on the bean only at the end, while a missing tax list is stored at once because
		// tax parsing adds to it directly.
		tratte =tbean.getScaliAerei();
		if (tratte == null) tratte = new ArrayList<TrattaBean>();
		tasse =tbean.getTasse();
		if(tasse == null){
			tasse = new ArrayList<String[]>();
			tbean.setTasse(tasse);
		}
		
		// Each map value is a list of field definitions, and the same line is parsed once per
		// list, so a tag defined in several lists sets its fields several times.
		Collection dataFileDefSublistSet = m_partParser.getFieldDefMap().values();
		Iterator iterator = dataFileDefSublistSet.iterator();
		while(iterator.hasNext()){
			List list = (List) iterator.next();
			Object input = createInputFromElement(list, p_element);	
			// Only "A04" lines yield a TrattaBean; any other non-null result is the bean itself,
			// already updated in place.
			if(input instanceof TrattaBean){
				tratte.add((TrattaBean)input);
			}	
		}
		tbean.setScaliAerei(tratte);
		
		return tbean;
	}

	@SuppressWarnings("rawtypes")
	private Object createInputFromElement(List p_dataFileDefList, RawFilePartElement p_element) {
		Object input = null;
		DataFileFieldDef dataFileDef = null;
		// By default values go onto the current bean; an "A04" line switches the target to a new
		// segment.
		input = tbean;
        String line = (String)p_element.getValue();
        String tag = line.substring(0, 3);
        if (tag.equals("A04"))
        	input = new TrattaBean();
        				
		dataFileDef = findDataFileDef(p_dataFileDefList, tag);
		// A tag with no definition in this list leaves the bean untouched and returns null.
		if (dataFileDef == null) return null;

		String fieldline = dataFileDef.getType().getValue();
		String patternline = dataFileDef.getPattern();
		String[] rowparts = new String[]{line};
		String[] fieldNames = new String[]{fieldline};
		String[] patterns = new String[]{patternline};
		
		// Without a delimiter the whole line is one value with one field name and one pattern.
		// With one, the line, names and patterns are split in step (the delimiter is used as a
		// regular expression), and items beyond the shortest array are ignored.
		if(dataFileDef.getDelimiter()!=null && !dataFileDef.getDelimiter().equals("")){
			rowparts = line.split(dataFileDef.getDelimiter());
			fieldNames = fieldline.split(dataFileDef.getDelimiter());
			patterns = patternline.split(dataFileDef.getDelimiter());
		}
		int nelement = SIU_Utils.min(SIU_Utils.min(fieldNames.length,rowparts.length),patterns.length);
		try{
			for(int i = 0; i<nelement;i++){
				String searchField = fieldNames[i];
				String value = rowparts[i];
				String pattern = patterns[i];
				// Empty names or values are skipped, so blank columns leave their properties
				// unchanged.
				if (searchField.length()==0 || value.length()==0) continue;
				// A bracketed pattern maps to comma-separated names, and each sub-pattern takes a
				// slice starting where the previous one ended. For example, "[3][DddMMMyy]" with
				// names "a,b" gives a the first 3 characters and b the next 7, parsed as a date.
				if(pattern.indexOf("[")!=-1){
					Split subpatterns = new Split(pattern,"][");
					subpatterns.cleanChar('[');
					subpatterns.cleanChar(']');

					String[] subfields = searchField.split(",");
					int nsubelement = SIU_Utils.min(subpatterns.getSize(), subfields.length);
					int start = 0;
					int end = 0;
					for(int j=0; j<nsubelement;j++){
						searchField = subfields[j];
						Object svalue = value;
						// A "B" sub-pattern has digits before the placeholder giving the width,
						// and the rest is a script expression. For example, "B1'?'=='Y'" takes one
						// character and stores the result of fieldValue=='Y'.
						if(subpatterns.getItem(j).startsWith("B")){
							String tmp =subpatterns.getItem(j).substring(1); 
							int pos = getBoleanTagPosition(tmp);
							// A boolean pattern with no placeholder is skipped without moving
							// start, so the next slice begins at the same offset.
							if (pos == -1) continue;
							end = Integer.parseInt(tmp.substring(0, pos));
							end +=start;
							svalue = getBooleanFieldValue(value.substring(start,end),tmp.substring(pos));
							start = end;
						}else if(subpatterns.getItem(j).startsWith("D" )){
							String formato = subpatterns.getItem(j).substring(1);
							end = formato.length();
							end +=start;
							svalue = value.substring(start,end);
							SIU_Date data = new SIU_Date((String)svalue, formato, Locale.ENGLISH);
							svalue = data.getDate();
							start = end;
						}else if(subpatterns.getItem(j).startsWith("S")){
							String formato = subpatterns.getItem(j).substring(1);
							if (searchField.startsWith("tasse")){
								String fareCode = String.valueOf(PropertyUtils.getSimpleProperty(input, "fareCode"));
								List<String[]> stasse = null;
								// Tax rows are taken only when the target's fareCode equals
								// characters 3–4 of the value, so fareCode must already have been
								// set by an earlier field or line.
								if (fareCode.equals(value.substring(3, 5))) stasse =parseTaxSequence(value.substring(start),formato);								
								if (stasse != null){
									for (String[] strings : stasse) {
										tasse.add(strings);	
									}			
								}		
							}else if (searchField.startsWith("ccIata")){
								svalue = parseCcIataSequence(value.substring(start),formato);
								setInputField(input, searchField, svalue);
							}
							//calcolo start sulla lunghezza totale della sequenza
							String[] lengths = formato.split("/");
							end = start;
							for(int y=0; y<lengths.length;y++){
								end += Integer.parseInt(lengths[y]);
							}
							start = end;
							// The continue skips the general setter below, which would otherwise
							// write the raw string.
							continue;
						}else{
							// "*" takes the rest of the value and does not move start.
							if (subpatterns.getItem(j).equals("*")){
								svalue = value.substring(start);
							}else {
								// Any other sub-pattern is read as a plain character width.
								end = subpatterns.getInt(j);
								end +=start;
								svalue = value.substring(start,end);
								start = end;
							}
						}

						// importoTotale is set only under the same fareCode check used for the tax
						// rows.
						if (searchField.equals("importoTotale")){
							String fareCode = String.valueOf(PropertyUtils.getSimpleProperty(input, "fareCode"));
							if (fareCode.equals(value.substring(3, 5)))
								setInputField(input, searchField, svalue);
						}else if(searchField.equals("valutaStorno") || searchField.equals("importoStorno")){
							setInputField(input, searchField, svalue);
						}else
							setInputField(input, searchField, svalue);
					}
				}else{
					setInputField(input, searchField, value);
				}
			}
		}catch(Exception e){
			// Any failure, such as a short line, a bad width or a number or date that won't parse,
			// is logged and stops the remaining fields of this line. Values set so far stay on the
			// target, which is still returned.
			manageException(p_element, dataFileDef, e);
		}
		return input;
	}

	/**
	 * Null values and blank names are ignored. BigDecimal properties get the trimmed string
	 * converted, and a blank string leaves them unset. Reflection errors are logged as warnings,
	 * while a malformed number throws and reaches the caller's catch.
	 */
	private void setInputField(Object p_input, String fieldName, Object p_rawFieldValue) throws ParseException {
		if (p_rawFieldValue == null ) return;
		if (fieldName == null  || fieldName.equals("")) return;
		try {
			Class cls = PropertyUtils.getPropertyType(p_input, fieldName );
			//check if the field class is BigDecimal
			//convert using Bigdecimal constructor
			if (cls.getCanonicalName().equals("java.math.BigDecimal") ){
				String value = ((String)p_rawFieldValue).trim();
				if (value.equals("")) return;
				BigDecimal bd =new BigDecimal( value );
				p_rawFieldValue =bd;
			}
			PropertyUtils.setSimpleProperty(p_input, fieldName, p_rawFieldValue);
		} catch (IllegalAccessException e) {
			logger.warn(e);
		} catch (InvocationTargetException e) {
			logger.warn(e);
		} catch (NoSuchMethodException e) {
			logger.warn(e);
		}
		return;
    }

	/**
	 * Logs a warning with the element's position, the definition's line, start, end, path, format,
	 * provider and data-file codes, and the exception message, so parsing can go on.
	 */
	private void manageException(RawFilePartElement p_element, DataFileFieldDef p_dataFileDef, Exception e){
    	String message = new StringBuffer()
        	.append( "Error parsing " ).append( p_element.getPosition() ).append( "-th element of the file part [" )
        	.append( "line: " ).append( p_dataFileDef.getLine() ).append( ", " )
        	.append( "start: " ).append( p_dataFileDef.getStart() ).append( ", " )
        	.append( "end: " ).append( p_dataFileDef.getEnd() ).append( ", " )
        	.append( "path: " ).append( p_dataFileDef.getPath() ).append( ", " )
        	.append( "format: " ).append( p_dataFileDef.getFormat() ).append( "]. " )
        		.toString();
    	message += new StringBuffer()
    			.append( "(provider code: " ).append( p_dataFileDef.getProviderCode() ).append( ", " )
    			.append( "datafile code: " ).append( p_dataFileDef.getDataFileCode() ).append(") - " )
    			.append( e.getMessage() )
    			.toString();
		logger.warn( message );
    }
	
	/**
	 * Returns the first definition whose tag equals the line's tag, or null if there is none.
	 */
	@SuppressWarnings("rawtypes")
	private DataFileFieldDef findDataFileDef(List p_dataFileDefList, String tag) {
		DataFileFieldDef dataFileDef;
		DataFileFieldDef datadef = null;
		Iterator iterator1 = p_dataFileDefList.iterator();
		while(iterator1.hasNext()){
			dataFileDef = (DataFileFieldDef)iterator1.next();
			if (dataFileDef.getTag().equals(tag)){
				datadef = dataFileDef;
				break;
			}
		}
		return datadef;
	}
	/**
	 * Returns the index of the quoted placeholder '?', or failing that of a bare ?, or -1.
	 */
	private int getBoleanTagPosition(String tmp){
		int end = tmp.indexOf("'?'");	  
		if (end == -1){
			end = tmp.indexOf("?");
		}
		return end;
	}
	/**
	 * Evaluates the pattern as JavaScript with the slice bound to fieldValue, after every quoted
	 * or bare ? is replaced by that name. A script error or a null result gives false, and a new
	 * engine is looked up on each call.
	 */
	private Boolean getBooleanFieldValue(String value, String pattern) { 
		Object obj = Boolean.TRUE;
		ScriptEngineManager m = new ScriptEngineManager();
		ScriptEngine engine = m.getEngineByExtension("js");
		Bindings bindings = engine.createBindings();
		bindings.put("fieldValue", value);
		String sval = pattern.replace("'?'", "fieldValue").replace("\"?\"", "fieldValue").replace("?", "fieldValue");
		try {
			obj = engine.eval(sval, bindings);
		} catch (ScriptException ex) {
			obj = Boolean.FALSE;
		}finally{
			if (obj == null){
				obj = Boolean.FALSE;
			}					
		}	
		
		return (Boolean)obj;
	}
	/**
	 * Cuts the slice into consecutive widths, e.g. "3/8" on "USD00001500" gives
	 * ["USD","00001500"], and returns it as a one-row list.
	 */
	private List<String[]> parseTaxSequence(String rowpart, String pattern){
		List<String[]> result = new ArrayList<String[]>();
		String[] lengths = pattern.split("/");
		String[] sresult = new String[lengths.length];
		int start = 0;
		for (int j=0; j<lengths.length;j++){
			int stop =  Integer.parseInt(lengths[j]) + start;
			sresult[j] = new String(rowpart.substring(start, stop));
			start = stop;
		}
		result.add(sresult);
		return result;
	}
	
	/**
	 * Needs at least seven widths. When the second piece is "CC" the result is "CC" plus the sixth
	 * and seventh pieces joined by "/"; otherwise it is "CASH".
	 */
	private String parseCcIataSequence(String rowpart, String pattern){
		String result = "";
		String[] lengths = pattern.split("/");
		String[] sresult = new String[lengths.length];
		int start = 0;
		for (int j=0; j<lengths.length;j++){
			int stop =  Integer.parseInt(lengths[j]) + start;
			sresult[j] = new String(rowpart.substring(start, stop));
			start = stop;
			
		}
		if (sresult[1].equals("CC"))
			result = "CC"+sresult[5]+"/"+sresult[6];
		else
			result = "CASH"; 
		return result;
	}
	
}
