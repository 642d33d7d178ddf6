/*
 * Turns one semicolon-separated text element into a RailTicketsBean by copying each position of
 * the split line into its own setter. getDefault and createInput hand out empty TicketsBean
 * objects, and getObjectFactory returns the instance itself, so one object acts as both factory
 * and context. The two-argument createInputsFromElement fills the bean it is given, or a new one
 * when given null. It keeps that bean in the rtbean field, which every call overwrites.
 */
package com.dratara.capture.plugin;

import com.capture.parser.InputObjectFactory;
import com.capture.parser.RawFilePartParser;
import com.capture.parser.input.InputContext;
import com.capture.parser.input.RawFilePartElement;
import com.captured.parser.tickets.RailTicketsBean;
import com.captured.parser.tickets.TicketsBean;

import java.util.List;

public class TrenitaliaObjectFactory implements InputObjectFactory<TicketsBean>, InputContext {

    private RawFilePartParser m_partParser = null;
    /**
     * Holds the bean from the latest createInputsFromElement call; calls on one instance share it,
     * so each call replaces what the previous one left.
     */
    RailTicketsBean rtbean = null;

    /**
     * Delegates to createInput, so each call yields a new, empty TicketsBean rather than a shared
     * default.
     */
    public Object getDefault() {
        return createInput();
    }

    /**
     * The factory is the instance itself, so state such as rtbean is shared between the context
     * role and the factory role.
     */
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

    public List<TicketsBean> createInputsFromElement(RawFilePartElement p_element) {
        return null;
    }

    /**
     * output must be null or a RailTicketsBean, or the cast throws ClassCastException. A line
     * "A;B;C" sets only the first three fields, and every later field keeps whatever value the
     * passed bean already had.
     */
    public Object createInputsFromElement(Object output, RawFilePartElement p_element) {
        rtbean = (RailTicketsBean) output;
        String riga = String.valueOf(p_element.getValue());
        if (riga != null) {
            if (rtbean == null) {
                // A new bean is made only when none was passed in; a caller that passes the
                // returned bean back in keeps filling that same object.
                rtbean = new RailTicketsBean();
            }

            // semicolon-separated record, one field per position
            String[] contenuto = riga.split(";");
            // split drops trailing empty strings, so a line made only of semicolons such as ";;;"
            // gives an empty array and no setter runs, while "A;B;;" gives only two fields.
            if (contenuto.length > 0) {

                // Each position has its own length guard, so a short line fills only its leading
                // fields and never goes past the end of the array.
                if (contenuto.length > 0) rtbean.setCodice_impianto_madre(contenuto[0]);
                if (contenuto.length > 1) rtbean.setCodice_impianto_figlia(contenuto[1]);
                if (contenuto.length > 2) rtbean.setNumero_terminale_sipax(contenuto[2]);
                if (contenuto.length > 3) rtbean.setData_emissione(contenuto[3]);
                if (contenuto.length > 4) rtbean.setIdentificativo(contenuto[4]);
                if (contenuto.length > 5) rtbean.setProgressivo_vendita(contenuto[5]);
                if (contenuto.length > 6) rtbean.setTipo_tagliando(contenuto[6]);
                if (contenuto.length > 7) rtbean.setTipo_biglietto(contenuto[7]);
                if (contenuto.length > 8) rtbean.setNumero_biglietto(contenuto[8]);
                if (contenuto.length > 9) rtbean.setTipo_biglietto(contenuto[9]);
                if (contenuto.length > 10) rtbean.setIndicatore_matrice_copia(contenuto[10]);
                if (contenuto.length > 11) rtbean.setCodice_prenotazione(contenuto[11]);
                if (contenuto.length > 12) rtbean.setCodice_cp(contenuto[12]);
                if (contenuto.length > 13) rtbean.setImporto(contenuto[13]);
                if (contenuto.length > 14) rtbean.setImporto_trattenute(contenuto[14]);
                if (contenuto.length > 15) rtbean.setImporto_rimborsato(contenuto[15]);
                if (contenuto.length > 16) rtbean.setClasse(contenuto[16]);
                if (contenuto.length > 17) rtbean.setData_partenza(contenuto[17]);
                if (contenuto.length > 18) rtbean.setOra_partenza(contenuto[18]);
                if (contenuto.length > 19) rtbean.setData_arrivo(contenuto[19]);
                if (contenuto.length > 20) rtbean.setOra_arrivo(contenuto[20]);
                if (contenuto.length > 21) rtbean.setClassifica_treno(contenuto[21]);
                if (contenuto.length > 22) rtbean.setNumero_treno(contenuto[22]);
                if (contenuto.length > 23) rtbean.setPartenza_da(contenuto[23]);
                if (contenuto.length > 24) rtbean.setArrivo_a(contenuto[24]);
                if (contenuto.length > 25) rtbean.setQta_pax_adulti(contenuto[25]);
                if (contenuto.length > 26) rtbean.setQta_pax_ragazzi(contenuto[26]);

                // Values go to the setters exactly as split, with no trimming or number parsing,
                // so amounts and codes keep any spaces or formatting from the line.
                if (contenuto.length > 27) rtbean.setCodice_modalita_pagamento_1(contenuto[27]);
                if (contenuto.length > 28) rtbean.setImporto_modalita_pagamento_1(contenuto[28]);
                if (contenuto.length > 29) rtbean.setCodice_modalita_pagamento_2(contenuto[29]);
                if (contenuto.length > 30) rtbean.setImporto_modalita_pagamento_2(contenuto[30]);
                if (contenuto.length > 31) rtbean.setNominativo_percipiente_rimborso(contenuto[31]);
                if (contenuto.length > 32) rtbean.setCodice_tipo_titolo(contenuto[32]);

                // The six bonus slots take positions 33 to 44 in pairs, with the series-and-number
                // field first and its amount at the next position.
                if (contenuto.length > 33) rtbean.setSerie_e_numero_bonus_1(contenuto[33]);
                if (contenuto.length > 34) rtbean.setImporto_bonus_1(contenuto[34]);
                if (contenuto.length > 35) rtbean.setSerie_e_numero_bonus_2(contenuto[35]);
                if (contenuto.length > 36) rtbean.setImporto_bonus_2(contenuto[36]);
                if (contenuto.length > 37) rtbean.setSerie_e_numero_bonus_3(contenuto[37]);
                if (contenuto.length > 38) rtbean.setImporto_bonus_3(contenuto[38]);
                if (contenuto.length > 39) rtbean.setSerie_e_numero_bonus_4(contenuto[39]);
                if (contenuto.length > 40) rtbean.setImporto_bonus_4(contenuto[40]);
                if (contenuto.length > 41) rtbean.setSerie_e_numero_bonus_5(contenuto[41]);
                if (contenuto.length > 42) rtbean.setImporto_bonus_5(contenuto[42]);
                if (contenuto.length > 43) rtbean.setSerie_e_numero_bonus_6(contenuto[43]);
                if (contenuto.length > 44) rtbean.setImporto_bonus_6(contenuto[44]);

                // Position 46 is the last one read, so any fields after it in the line are
                // ignored.
                if (contenuto.length > 45) rtbean.setCodice_azienda(contenuto[45]);
                if (contenuto.length > 46) rtbean.setCodice_carta_viaggio(contenuto[46]);


            }
        }
        // Returns the bean now held in rtbean: the one passed in, or the newly created one when
        // output was null.
        return rtbean;
    }

}
