package com.dratara.capture.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.capture.manager.Capture;
import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;

public class SabreCaptureTest {

    private final String sample;

    public SabreCaptureTest() throws Exception {
        sample = new String(getClass().getResourceAsStream("/sabre.txt").readAllBytes());
    }

    private static TicketsBean bean(List<Object> beans, int i) {
        return (TicketsBean) beans.get(i);
    }

    @Test
    public void capturesOneTicketPerPassengerWithItsOwnSegments() throws Exception {
        List<Object> beans = Capture.capture("Sabre", sample);
        assertEquals(2, beans.size());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        TicketsBean mario = bean(beans, 0);
        assertEquals("ABC123", mario.getPnr());
        assertEquals("2026-12-10", day.format(mario.getDataEmissione()));
        assertEquals("ROSSI/MARIO MR", mario.getPasseggero());
        assertEquals("1234567890", mario.getNumeroBiglietto());
        assertEquals("EUR", mario.getValuta());
        assertEquals(new BigDecimal("200.00"), mario.getImportoBase());
        assertEquals(new BigDecimal("245.50"), mario.getImportoTotale());
        assertEquals(2, mario.getTasse().size());
        assertArrayEquals(new String[] { "   30.50", "YQ" }, mario.getTasse().get(0));
        assertArrayEquals(new String[] { "   15.00", "IT" }, mario.getTasse().get(1));
        assertEquals("IT", mario.getIsoCC());
        List<TrattaBean> segments = mario.getScaliAerei();
        assertEquals(2, segments.size());
        TrattaBean first = segments.get(0);
        assertEquals("AZ", first.getVettore());
        assertEquals("0204", first.getNumeroVolo());
        assertEquals("FCO", first.getPartenza());
        assertEquals("LHR", first.getArrivo());
        assertEquals("2027-01-05", day.format(first.getDataPartenza()));
        assertEquals("10:10:00", first.getOraPartenza());
        assertEquals(Boolean.TRUE, first.getStopover());
        assertEquals(Boolean.FALSE, segments.get(1).getStopover());

        TicketsBean luca = bean(beans, 1);
        assertEquals("ROSSI/LUCA MSTR", luca.getPasseggero());
        assertEquals("1234567891", luca.getNumeroBiglietto());
        assertEquals(new BigDecimal("180.00"), luca.getImportoTotale());
        assertEquals("FR", luca.getIsoCC());
        assertEquals(1, luca.getScaliAerei().size());
        assertEquals("0204", luca.getScaliAerei().get(0).getNumeroVolo());
    }

    @Test
    public void cardPaymentGetsItsCcPrefixOnceAndCashStays() throws Exception {
        List<Object> beans = Capture.capture("Sabre", sample);
        assertEquals("CCVI4111111111111111/0128", bean(beans, 0).getCcIata());
        assertEquals("CASH", bean(beans, 1).getCcIata());
    }

    @Test
    public void blankAmountLeavesItsFieldUnset() throws Exception {
        String blank = sample.replace("EUR    200.00", "EUR          ");
        assertNull(bean(Capture.capture("Sabre", blank), 0).getImportoBase());
    }
}
