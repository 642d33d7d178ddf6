/*
 * Builds TicketsBean objects from tagged text lines. Each line's leading tag selects a field
 * definition from the part parser, the line is cut into pieces by that definition's delimiter and
 * bracketed width patterns, and each piece is written by property name through PropertyUtils. A
 * line starting "AIR" starts a new bean with empty segment and tax lists. Any other line fills the
 * bean passed in as output, so lines must arrive in order, each call receiving the bean returned
 * by the one before. The current bean and its lists are kept in fields between calls, and
 * setRawFilePartParser must run before any line is parsed.
 */
package com.dratara.capture.plugin;

import com.capture.manager.Capture;
import com.capture.parser.InputObjectFactory;
import com.capture.parser.RawFilePartParser;
import com.capture.parser.input.DataFileFieldDef;
import com.capture.parser.input.InputContext;
import com.capture.parser.input.RawFilePartElement;
import com.capture.utility.Helper;
import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;

import java.math.BigDecimal;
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

public class AmadeusObjectFactory implements InputObjectFactory<TicketsBean>,
		InputContext {

	private static Logger logger = Logger.getLogger(AmadeusObjectFactory.class);

	private RawFilePartParser m_partParser = null;

	/**
	 * Bean being filled, shared between the public and private parse methods; the private method
	 * writes its properties.
	 */
	TicketsBean tbean = null;
	List<TrattaBean> tratte = null;
	/**
	 * Tax rows of the current bean; replaced with a new list on each "AIR" line.
	 */
	List<String[]> tasse = new ArrayList<String[]>();
	/**
	 * These three are set only when Capture.debug is on, and hold the last field name, value and
	 * pattern handled.
	 */
	public String dbfield;
	public String dbvalue;
	public String dbpattern;

	/**
	 * Instantiate a default object
	 */
	public Object getDefault() {
		return createInput();
	}

	@Override
	public InputObjectFactory getObjectFactory() {
		return this;
	}

	public void setInputContext(InputContext<TicketsBean> p_ctx) {
	}

	public void setRawFilePartParser(RawFilePartParser p_partParser) {
		m_partParser = p_partParser;
	}

	@Override
	public TicketsBean createInput() {
		return new TicketsBean();
	}

	@Override
	public List<TicketsBean> createInputsFromElement(RawFilePartElement p_element) {
		return null;
	}

	/**
	 * Returns the bean to pass as output for the next line; output is ignored when the line starts
	 * "AIR".
	 */
	public Object createInputsFromElement(Object output, RawFilePartElement p_element) {
		tbean = (TicketsBean) output;

		if (((String) p_element.getValue()).startsWith("AIR")) {
			tbean = new TicketsBean();
			tratte = new ArrayList<TrattaBean>();
			tbean.setScaliAerei(tratte);

			tasse = new ArrayList<String[]>();
			tbean.setTasse(tasse);
		}

		// A bean passed in from outside may have no segment list; the new list is attached by
		// setScaliAerei after the loop.
		tratte = tbean.getScaliAerei();

		if (tratte == null) {
			tratte = new ArrayList<TrattaBean>();
		}

		// Each map value is a list of definitions; the line is parsed once per list, so a tag
		// present in several lists sets the fields again and can add several segments.
		Collection dataFileDefSublistSet = m_partParser.getFieldDefMap().values();

		boolean reissued = false;

		for (Iterator iterator = dataFileDefSublistSet.iterator(); iterator.hasNext();) {
			List list = (List) iterator.next();

			// Lines starting "K-R" mark a reissue, which stops sequence taxes from being read and
			// blanks importoBase.
			if (((String) p_element.getValue()).startsWith("K-R")) {
				reissued = true;
			}

			Object input = createInputFromElement(list, p_element, reissued);

			// Only "H-" lines yield a TrattaBean; every other result is the shared bean itself and
			// is not added.
			if (input instanceof TrattaBean) {
				tratte.add((TrattaBean) input);
			}
		}
		tbean.setScaliAerei(tratte);

		return tbean;
	}

	/**
	 * Returns the shared bean, a new TrattaBean for "H-" lines, or null when this list has no
	 * definition for the line's tag.
	 */
	private Object createInputFromElement(List p_dataFileDefList,
			RawFilePartElement p_element, boolean reissued) {
		Object input = null;
		DataFileFieldDef dataFileDef = null;

		input = tbean;

		String line = (String) p_element.getValue();
		if (line.startsWith("AIR")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "AIR");
		} else if (line.startsWith("AMD")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "AMD");
		} else if (line.startsWith("KFT")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "KFT");
		} else if (line.startsWith("TAX-")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "TAX-");
		} else if (line.startsWith("FQV")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "FQV");
		} else if (line.startsWith("END")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "END");
		} else if (line.startsWith("KN-")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "KN-");
		} else if (line.startsWith("H-")) {
			dataFileDef = findDataFileDef(p_dataFileDefList, "H-");
			input = new TrattaBean();
		} else {
			// Untagged lines use their first two characters as the tag; a line shorter than that
			// throws here, before the try block.
			String tag = line.substring(0, 2);
			dataFileDef = findDataFileDef(p_dataFileDefList, tag);
		}

		if (dataFileDef == null) {
			return null;
		}

		// Strips the tag so that widths count from the first data character.
		line = line.substring(dataFileDef.getTag().length());
		String fieldline = dataFileDef.getType().getValue();
		String patternline = dataFileDef.getPattern();

		// With no delimiter, the whole rest of the line is one value with one field name and one
		// pattern.
		String[] rowparts = new String[] { line };
		String[] fieldNames = new String[] { fieldline };
		String[] patterns = new String[] { patternline };

		try {
			String[] subpatterns;
			String[] subfields;
			int nsubelement;
			int end = 0;
			int start = 0;
			int nelement;
			String field;
			String value;
			String pattern;
			String sfield;
			Object svalue;

			if (dataFileDef.getTag().equals("TAX-")) {
				rowparts = line.split(dataFileDef.getDelimiter());
				// Drops the first two characters and the last from the pattern, so a pattern
				// "[S3/8]" gives the widths "3/8".
				List<String[]> stasse = parseTaxSequence(rowparts,
						patterns[0].substring(2, patterns[0].length() - 1));
				if (stasse != null) {
					// New rows are appended to the bean's tax list rather than replacing it, and
					// the line skips normal field parsing.
					tasse = ((TicketsBean) input).getTasse();
					if (tasse == null) {
						tasse = new ArrayList<String[]>();
					}

					for (Iterator iterator1 = stasse.iterator(); iterator1
							.hasNext();) {
						String[] strings = (String[]) iterator1.next();
						tasse.add(strings);
					}
					((TicketsBean) input).setTasse(tasse);
				}
				return input;
			}

			if (dataFileDef.getDelimiter() != null
					&& !dataFileDef.getDelimiter().equals("")) {
				rowparts = line.split(dataFileDef.getDelimiter());
				fieldNames = fieldline.split(dataFileDef.getDelimiter());
				patterns = patternline.split(dataFileDef.getDelimiter());
			}

			// Pairs names, values and patterns by position; any extras on the longer arrays are
			// ignored.
			nelement = Helper.min(Helper.min(fieldNames.length, rowparts.length),
					patterns.length);

			for (int i = 0; i < nelement; i++) {

				field = fieldNames[i];
				value = rowparts[i];
				pattern = patterns[i];

				if (Capture.debug) {
					dbfield = field;
					dbvalue = value;
					dbpattern = pattern;
				}

				if (field.indexOf("serieBiglietto") >= 0) {
					System.out.println("serieBiglietto");
				}

				// Empty names, empty values and "VOID" leave the property unchanged.
				if (!(field.length() == 0 || value.length() == 0 || value.equals("VOID"))) {

					// "[3][5][*]" splits into 3, 5 and *, paired in order with comma-separated
					// names. For value "ABCDEFGHIJ" and names "a,b,c", a gets "ABC", b gets
					// "DEFGH" and c gets "IJ".
					if (pattern.indexOf("[") != -1) {
						subpatterns = pattern.split("\\]\\[");
						subpatterns = Helper.cleanChar(subpatterns, '[');
						subpatterns = Helper.cleanChar(subpatterns, ']');
						subfields = field.split(",");
						nsubelement = Helper.min(subpatterns.length,
								subfields.length);

						start = 0;
						for (int j = 0; j < nsubelement; j++) {
							sfield = subfields[j];

							// An unnamed sub-field only skips its width, which must be numeric;
							// otherwise the exception ends the parsing of this line.
							if (sfield.equals("")) {
								start += Integer.valueOf(subpatterns[j]);
								continue;
							}

							svalue = value;

							// "B" patterns give a width before the "?" marker and a script test
							// after it. For "B1?=='Y'" one character is read and the test runs as
							// fieldValue=='Y'. Without a marker the piece is skipped and start
							// does not move.
							if (subpatterns[j].startsWith("B")) {
								String tmp = subpatterns[j].substring(1);
								int pos = getBoleanTagPosition(tmp);
								if (pos == -1) {
									continue;
								}
								end = Integer.parseInt(tmp.substring(0,
										pos));
								end += start;
								svalue = getBooleanFieldValue(
										value.substring(start, end),
										tmp.substring(pos));
								start = end;
							} else if (subpatterns[j].startsWith("D")) {
								String formato = subpatterns[j].substring(1);
								end = formato.length();
								end += start;

								svalue = value.substring(start, end);

								svalue = Helper.GetdateFromString((String) svalue,
										formato, Locale.ENGLISH);
								start = end;
							} else if (subpatterns[j].startsWith("S")) {
								String formato = subpatterns[j].substring(1);
								List<String[]> tasse = new ArrayList<String[]>();
								if (!reissued) {
									tasse = parseSequence(
											value.substring(start), formato,
											sfield);
								}
								setInputField(input, "tasse", tasse);
								continue;
							} else if (!subpatterns[j].equals("*")) {
								end = Integer.valueOf(subpatterns[j]);
								end += start;

								// Clips the width to the value's end so a short last field still
								// reads what is there.
								int max = value.length();
								end = Helper.min(end, max);

								svalue = value.substring(start, end);
								start = end;
							} else {
								svalue = value.substring(start);
							}

							// If importoBase is a BigDecimal, the empty string fails conversion in
							// setInputField and the property keeps its earlier value.
							if (reissued && sfield.equals("importoBase")) {
								svalue = "";
							}

							if (!sfield.equals("")) {
								setInputField(input, sfield, svalue);
							}
						}
					} else {
						setInputField(input, field, value);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return input;
	}

	/**
	 * Ignores null values, empty names and the name "issue". BigDecimal properties get the trimmed
	 * text converted first, which needs a String value. Any failure, such as an unknown property,
	 * bad number or wrong type, is ignored without notice.
	 */
	private void setInputField(Object p_input, String fieldName, Object p_rawFieldValue) {

		if (p_rawFieldValue == null) {
			return;
		}

		if (fieldName == null || fieldName.equals("") || fieldName.equals("issue")) {
			return;
		}

		try {
			Class cls = PropertyUtils.getPropertyType(p_input, fieldName);
			if (cls.getCanonicalName().equals("java.math.BigDecimal")) {
				BigDecimal bd = new BigDecimal(((String)p_rawFieldValue).trim());
				p_rawFieldValue = bd;
			}
			
			
			PropertyUtils.setSimpleProperty(p_input, fieldName, p_rawFieldValue);
		} catch (Exception e) {

		}
	} // end of setInputField method

	private void manageException(RawFilePartElement p_element, DataFileFieldDef p_dataFileDef,
			Exception e) {

		String message = new StringBuffer()
				.append("Error parsing ")
				.append(p_element.getPosition())
				.append("-th element of the file part [line: ")
				.append(p_dataFileDef.getLine())
				.append(", start: ")
				.append(p_dataFileDef.getStart())
				.append(", end: ")
				.append(p_dataFileDef.getEnd())
				.append(", path: ")
				.append(p_dataFileDef.getPath())
				.append(", format: ")
				.append(p_dataFileDef.getFormat())
				.append("]. ")
				.toString();

		message += (new StringBuffer()
				.append("(provider code: ")
				.append(p_dataFileDef.getProviderCode())
				.append(", datafile code: ")
				.append(p_dataFileDef.getDataFileCode())
				.append(") - ")
				.append(e.getMessage())
				.toString());

		logger.warn(message);

	} // end method manageException.

	/**
	 * Returns the first definition whose tag equals the given one exactly, or null.
	 */
	private DataFileFieldDef findDataFileDef(List p_dataFileDefList, String tag) {
		DataFileFieldDef datadef = null;

		for (Iterator iterator = p_dataFileDefList.iterator(); iterator.hasNext();) {
			DataFileFieldDef dataFileDef = (DataFileFieldDef) iterator.next();
			if (dataFileDef.getTag().equals(tag)) {
				datadef = dataFileDef;
				break;
			}
		}

		return datadef;
	}

	/**
	 * Prefers the quoted marker, so "2'?'=='NO'" gives 1 and the width "2".
	 */
	private int getBoleanTagPosition(String tmp) {
		int end;
		end = tmp.indexOf("'?'");
		if (end == -1) {
			end = tmp.indexOf("?");
		}
		return end;
	}

	/**
	 * Replaces the quoted marker with the text variable first, so that the bare "?" left over
	 * becomes the numeric one. For slice "05" and test "?>3", fieldValue is 5.0 and the result is
	 * true. Script errors and null results give false.
	 */
	private Boolean getBooleanFieldValue(String value, String pattern) {
		Object obj = Boolean.TRUE;

		ScriptEngineManager m = new ScriptEngineManager();
		ScriptEngine engine = m.getEngineByExtension("js");
		String sval = pattern.replace("'?'", "fieldText").replace("?", "fieldValue");
		try {
			engine.put("fieldText", value);
			engine.put("fieldValue", toScriptValue(value));
			obj = engine.eval(sval);
		} catch (ScriptException ex) {
			obj = Boolean.FALSE;
		} finally {
			if (obj == null) {
				obj = Boolean.FALSE;
			}
		}

		return (Boolean) obj;
	}

	private Object toScriptValue(String value) {
		try {
			// Numeric text becomes a Double (" 12 " gives 12.0); other text stays a string.
			return Double.valueOf(new BigDecimal(value.trim()).doubleValue());
		} catch (NumberFormatException ex) {
			return value;
		}
	}

	/**
	 * Cuts each part into consecutive widths. With widths "3/8", part "ABC12345678" gives ["ABC",
	 * "12345678"]. A part shorter than the total width throws.
	 */
	private List<String[]> parseTaxSequence(String[] rowpart, String pattern) {
		int start;
		int stop;

		List<String[]> result = new ArrayList<String[]>();

		String[] lengths = pattern.split("/");
		for (int i = 0; i < rowpart.length; i++) {
			String part = rowpart[i];
			String[] sresult = new String[lengths.length];

			start = 0;
			for (int j = 0; j < lengths.length; j++) {
				stop = Integer.parseInt(lengths[j]) + start;
				sresult[j] = new String(part.substring(start, stop));
				start = stop;
			}
			result.add(sresult);
		}

		return result;
	}

	private List<String[]> parseSequence(String value, String formato, String variable) {
		List<String[]> results = new ArrayList<String[]>();

		// The last character of the format is the element separator, used as a regex. With format
		// "2/3/" and names "a/b", value "XX123/YY456" gives [a,XX], [b,123], [a,YY] and [b,456].
		String separator = formato.substring(formato.length() - 1);
		String[] fields = variable.split("/");
		String[] lengths = formato.split("/");
		int nfields = Helper.min(fields.length, lengths.length);

		String[] elements = value.split(separator);

		for (int i = 0; i < elements.length; i++) {
			int start = 0;
			int end;
			for (int j = 0; j < nfields; j++) {
				end = Integer.valueOf(lengths[j]);
				end += start;

				String svalue = elements[i].substring(start, end);
				start = end;
				// Pieces with empty text or an empty name are dropped, but their width still
				// counts.
				if (svalue.equals("") || fields[j].equals("")) {
					continue;
				}

				results.add(new String[] { fields[j], svalue });
			}
		}

		return results;
	}

}
