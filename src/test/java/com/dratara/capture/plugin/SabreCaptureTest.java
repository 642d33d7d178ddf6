/*
 * Runs a Sabre sample through Capture.capture and checks that each passenger gets a bean with
 * their own ticket number, fare, taxes, country code and segments: the second passenger has only
 * the first segment. Departure times are checked in HH:mm:ss form. Other tests check the payment
 * prefix, expect an exception for a shortened first line, and blank the base fare to see it stay
 * null.
 */
package com.dratara.capture.plugin;

import static com.dratara.capture.plugin.Samples.assertSegment;
import static com.dratara.capture.plugin.Samples.day;
import static com.dratara.capture.plugin.Samples.ticket;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.capture.manager.Capture;
import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

public class SabreCaptureTest {

    private final String sample;

    public SabreCaptureTest() throws Exception {
        sample = Samples.read("sabre.txt");
    }

    @Test
    public void capturesOneTicketPerPassengerWithItsOwnSegments() throws Exception {
        List<Object> beans = Capture.capture("Sabre", sample);
        assertEquals(2, beans.size());
        TicketsBean mario = ticket(beans, 0);
        assertEquals("ABC123", mario.getPnr());
        assertEquals("2026-12-10", day(mario.getDataEmissione()));
        assertEquals("ROSSI/MARIO MR", mario.getPasseggero());
        assertEquals("1234567890", mario.getNumeroBiglietto());
        assertEquals("EUR", mario.getValuta());
        assertEquals(new BigDecimal("200.00"), mario.getImportoBase());
        assertEquals(new BigDecimal("245.50"), mario.getImportoTotale());
        assertEquals(2, mario.getTasse().size());
        // Sabre taxes are two items, amount then code, with the amount keeping its leading spaces.
        assertArrayEquals(new String[] { "   30.50", "YQ" }, mario.getTasse().get(0));
        assertArrayEquals(new String[] { "   15.00", "IT" }, mario.getTasse().get(1));
        assertEquals("IT", mario.getIsoCC());
        List<TrattaBean> segments = mario.getScaliAerei();
        assertEquals(2, segments.size());
        assertSegment(segments.get(0), "AZ", "0204", "FCO", "LHR", "2027-01-05", Boolean.TRUE);
        // The departure time is text in HH:mm:ss, separate from the departure day that
        // assertSegment checks.
        assertEquals("10:10:00", segments.get(0).getOraPartenza());
        assertSegment(segments.get(1), "AZ", "0205", "LHR", "FCO", "2027-01-12", Boolean.FALSE);
        assertEquals("14:25:00", segments.get(1).getOraPartenza());

        TicketsBean luca = ticket(beans, 1);
        assertEquals("ROSSI/LUCA MSTR", luca.getPasseggero());
        assertEquals("1234567891", luca.getNumeroBiglietto());
        assertEquals(new BigDecimal("180.00"), luca.getImportoTotale());
        // The country code differs per passenger, so it is read from each passenger's part.
        assertEquals("FR", luca.getIsoCC());
        assertEquals(1, luca.getScaliAerei().size());
        assertSegment(luca.getScaliAerei().get(0), "AZ", "0204", "FCO", "LHR", "2027-01-05", Boolean.TRUE);
    }

    @Test
    public void cardPaymentGetsItsCcPrefixOnceAndCashStays() throws Exception {
        List<Object> beans = Capture.capture("Sabre", sample);
        // The expected value starts with CC just once, so a card value that already carries the
        // prefix must not get it twice.
        assertEquals("CCVI4111111111111111/0128", ticket(beans, 0).getCcIata());
        assertEquals("CASH", ticket(beans, 1).getCcIata());
    }

    @Test(expected = RuntimeException.class)
    public void shortHeaderIsAnError() throws Exception {
        // Keeps the first 60 characters of the first line, drops the rest of that line and keeps
        // the newline and the lines after it; a header this short must make capture throw.
        Capture.capture("Sabre", sample.substring(0, 60) + sample.substring(sample.indexOf("\n")));
    }

    @Test
    public void blankAmountLeavesItsFieldUnset() throws Exception {
        // Ten spaces replace the four spaces and six characters after EUR, so the line keeps its
        // length and only the base amount becomes blank.
        String blank = sample.replace("EUR    200.00", "EUR          ");
        assertNull(ticket(Capture.capture("Sabre", blank), 0).getImportoBase());
    }
}
