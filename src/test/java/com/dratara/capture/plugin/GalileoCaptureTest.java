/*
 * Runs a Galileo sample through Capture.capture. The PNR, issue day, segments and card payment are
 * the same on both beans, while the total and taxes are each passenger's own. One test drives
 * GalileoSplitter directly to check that continued fare construction, exchange and refund records
 * come out as single lines in the first part. Another cuts the sample short and expects an
 * exception, and the last blanks the total and expects it to stay unset.
 */
package com.dratara.capture.plugin;

import static com.dratara.capture.plugin.Samples.assertSegment;
import static com.dratara.capture.plugin.Samples.day;
import static com.dratara.capture.plugin.Samples.ticket;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.capture.manager.Capture;
import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GalileoCaptureTest {

    private final String sample;

    public GalileoCaptureTest() throws Exception {
        sample = Samples.read("galileo.mir");
    }

    @Test
    public void capturesOneTicketPerPassengerWithItsOwnFare() throws Exception {
        List<Object> beans = Capture.capture("Galileo", sample);
        assertEquals(2, beans.size());
        for (Object o : beans) {
            TicketsBean bean = (TicketsBean) o;
            assertEquals("ABC123", bean.getPnr());
            assertEquals("2026-12-10", day(bean.getDataEmissione()));
            List<TrattaBean> segments = bean.getScaliAerei();
            assertEquals(2, segments.size());
            assertSegment(segments.get(0), "AZ", "0204", "FCO", "LHR", "2027-01-05", Boolean.TRUE);
            assertEquals("Y", segments.get(0).getClasse());
            assertSegment(segments.get(1), "AZ", "0205", "LHR", "FCO", "2027-01-12", Boolean.FALSE);
            assertEquals("CC4111111111111111/0128", bean.getCcIata());
        }
        TicketsBean mario = ticket(beans, 0);
        assertEquals("ROSSI/MARIO MR", mario.getPasseggero());
        assertEquals("1234567890", mario.getNumeroBiglietto());
        assertEquals(new BigDecimal("245.50"), mario.getImportoTotale());
        assertEquals(2, mario.getTasse().size());
        // Galileo taxes are two items, code then amount, with the amount's leading spaces kept,
        // unlike the three-item Amadeus arrays.
        assertArrayEquals(new String[] { "YQ", "   30.50" }, mario.getTasse().get(0));
        assertArrayEquals(new String[] { "IT", "   15.00" }, mario.getTasse().get(1));
        TicketsBean luca = ticket(beans, 1);
        assertEquals("ROSSI/LUCA MSTR", luca.getPasseggero());
        assertEquals("1234567891", luca.getNumeroBiglietto());
        // This total differs from the first passenger's, which shows that each bean takes its fare
        // from its own passenger and does not copy it from the first.
        assertEquals(new BigDecimal("180.00"), luca.getImportoTotale());
        assertEquals(2, luca.getTasse().size());
        assertArrayEquals(new String[] { "YQ", "   20.50" }, luca.getTasse().get(0));
    }

    @Test
    public void joinsFareConstructionExchangeAndRefundLines() throws Exception {
        TicketsBean bean = ticket(Capture.capture("Galileo", sample), 0);
        // The exchange currency and amount come from the joined A1001 record.
        assertEquals("EUR", bean.getValutaStorno());
        assertEquals(new BigDecimal("80.00"), bean.getImportoStorno());

        GalileoSplitter splitter = new GalileoSplitter();
        // A null DataFile is passed, so this test relies on the splitter not reading it.
        splitter.setContent(null, sample);
        // Each expected string must match a whole line of the part, so a record only counts as
        // joined when its continuation sits on the same line and not on a line of its own.
        List<String> lines = Arrays.asList(splitter.getParts().get(0).split("\n"));
        assertTrue(lines.contains("A0901FCO AZ LON100.00AZ ROM100.00NUC200.00END ROE1.00XT30.50YQ15.00IT"));
        assertTrue(lines.contains("A1001EXCH   EUR      80.00"));
        assertTrue(lines.contains("A2301REFUND 123456789010.0050.00"));
    }

    @Test(expected = RuntimeException.class)
    public void fileEndingInsideAnExchangeIsAnError() throws Exception {
        // Cutting the text just before the first A1101 ends it inside the exchange record, and
        // capture has to throw instead of returning beans.
        Capture.capture("Galileo", sample.substring(0, sample.indexOf("A1101")));
    }

    @Test
    public void blankAmountLeavesItsFieldUnset() throws Exception {
        // Twelve spaces replace the six spaces and six characters after EUR, so the line keeps its
        // length and only the amount becomes blank.
        String blank = sample.replace("A0701EUR      245.50", "A0701EUR            ");
        assertNull(ticket(Capture.capture("Galileo", blank), 0).getImportoTotale());
    }
}
