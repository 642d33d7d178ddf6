/*
 * Splits a file's text into one part per passenger. Lines up to each "END" form a ticket block;
 * "TAX-" lines between a "K-R" line and that "END" are dropped. Each block is split into common
 * header lines and passenger sections starting "I-". Each part is the header, one passenger
 * section and "ENDX". setContent must be called before getParts.
 */
package com.dratara.capture.plugin;

import com.capture.parser.common.SplitterRawFile;
import com.capture.parser.input.DataFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class AmadeusSplitter implements SplitterRawFile {

	String p_content = null;

	public void setContent(DataFile dataFile, String p_content) {
		this.p_content = p_content;
	}

	public List<String> getParts() {
		List<String> parts = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new StringReader(p_content));

		String riga = "";
		String blocco = "";

		try {
			boolean reissued = false;

			while ((riga = reader.readLine()) != null) {
				if (riga.startsWith("K-R")) {
					reissued = true;
				}

				if (reissued && riga.startsWith("TAX-")) {
					continue;
				}

				// An "END" with an empty block adds nothing, and lines after the last "END" are
				// never emitted.
				if (riga.startsWith("END")) {
					reissued = false;
					if (!blocco.equals("")) {
						blocco += "END\n";
						List<String> splitted = getParts(blocco);
						if (splitted.size() > 0) {
							parts.addAll(splitted);
						}
						blocco = "";
					}
				} else {
					blocco += riga + "\n";
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return parts;
	}

	private List<String> getParts(String contenuto) {
		String testata = "";
		List<String> parts = new ArrayList<String>();

		String blocco_passeggeri = "";

		String[] split_ticket = contenuto.split("\n");
		boolean ispaxblock = false;

		for (int i = 0; i < split_ticket.length; i++) {
			String riga = split_ticket[i];

			if (riga.startsWith("END")) {
				continue;
			}

			// Lines before the first "I-" go to the header; a "RIRCOSTO" line ends the passenger
			// section, so it and the following lines return to the header.
			if (!riga.startsWith("I-") && !ispaxblock) {
				if (!riga.trim().equals("")) {
					testata += riga + "\n";
				}
				continue;
			} else {
				if (riga.startsWith("RIRCOSTO")) {
					ispaxblock = false;
					if (!riga.trim().equals("")) {
						testata += riga + "\n";
					}
					continue;
				} else {
					ispaxblock = true;
					if (!riga.startsWith("END")) {
						if (!riga.trim().equals("")) {
							blocco_passeggeri += riga + "\n";
						}
					}
				}
			}
		}

		// fin qui abbiamo la testata riservata ai dati comuni a tutti i
		// passeggeri
		// ora andiamo a splittare i passeggeri per riempire i campi con i
		// rispettivi biglietti

		String[] split_pax = blocco_passeggeri.split("\n");
		String blocco_passeggero = "";
		List<String> blocchi_passeggeri = new ArrayList<String>();

		for (int i = 0; i < split_pax.length; i++) {
			String riga = split_pax[i];
			if (riga.equals("")) {
				continue;
			}

			// Each "I-" line closes the previous passenger section and opens a new one.
			if (riga.startsWith("I-") && blocco_passeggero.equals("")) {
				blocco_passeggero += riga + "\n";
				continue;
			} else if (!riga.startsWith("I-") && !blocco_passeggero.equals("")) {
				blocco_passeggero += riga + "\n";
				continue;
			} else if (riga.startsWith("I-") && !blocco_passeggero.equals("")) {
				blocchi_passeggeri.add(blocco_passeggero);
				blocco_passeggero = riga + "\n";
				continue;
			}
		}

		// Added even when empty, so a block without "I-" lines still yields one part holding only
		// the header and "ENDX".
		blocchi_passeggeri.add(blocco_passeggero);

		// ogni blocco passeggero diventa una parte composta da
		// testata+blocco_passeggero

		for (String blocco : blocchi_passeggeri) {
			String b = testata + blocco + "ENDX";
			parts.add(b);
		}

		return parts;
	}
}
