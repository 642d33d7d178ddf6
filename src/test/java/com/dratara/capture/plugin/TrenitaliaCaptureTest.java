/*
 * Captures a Trenitalia CSV sample with one RailTicketsBean per row. It checks that fields are
 * copied as text and that a row with fewer columns leaves its later fields null instead of empty.
 */
package com.dratara.capture.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.capture.manager.Capture;
import com.captured.parser.tickets.RailTicketsBean;

import java.util.List;

import org.junit.Test;

public class TrenitaliaCaptureTest {

    private List<Object> capture() throws Exception {
        return Capture.capture("Trenitalia", Samples.read("trenitalia.csv"));
    }

    @Test
    public void capturesOneBeanPerRowWithItsFields() throws Exception {
        List<Object> beans = capture();
        assertEquals(2, beans.size());
        RailTicketsBean bean = (RailTicketsBean) beans.get(0);
        assertEquals("2612345678", bean.getNumero_biglietto());
        assertEquals("ROMA TERMINI", bean.getPartenza_da());
        assertEquals("MILANO CENTRALE", bean.getArrivo_a());
        // The amount stays as text with its comma decimal; no number parsing takes place.
        assertEquals("45,50", bean.getImporto());
        assertEquals("CC", bean.getCodice_modalita_pagamento_1());
        assertEquals("CF123456", bean.getCodice_carta_viaggio());
        assertEquals("FIRENZE SMN", ((RailTicketsBean) beans.get(1)).getPartenza_da());
    }

    @Test
    public void shortRowLeavesTheMissingFieldsNull() throws Exception {
        RailTicketsBean bean = (RailTicketsBean) capture().get(1);
        assertEquals("1", bean.getQta_pax_ragazzi());
        // The short row still fills earlier fields such as the child count, while the later
        // payment and card columns stay null.
        assertNull(bean.getCodice_modalita_pagamento_1());
        assertNull(bean.getCodice_carta_viaggio());
    }
}
