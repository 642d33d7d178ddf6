/*
 * Runs an Amadeus sample through Capture.capture and checks the TicketsBean built for each
 * passenger: the shared issue day, the two segments with their stopover flags, the fare amounts
 * and taxes, and each passenger's own name, ticket number and payment. The other tests edit the
 * sample by plain text replacement before capturing, so each relies on the replaced text being
 * present; a replace that finds nothing leaves the sample as it is.
 */
package com.dratara.capture.plugin;

import static com.dratara.capture.plugin.Samples.assertSegment;
import static com.dratara.capture.plugin.Samples.day;
import static com.dratara.capture.plugin.Samples.ticket;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.capture.manager.Capture;
import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

public class AmadeusCaptureTest {

    private final String sample;

    /**
     * JUnit 4 builds a new instance for each test method, so the sample is read again for every
     * test.
     */
    public AmadeusCaptureTest() throws Exception {
        sample = Samples.read("amadeus.air");
    }

    @Test
    public void capturesOneTicketPerPassenger() throws Exception {
        List<Object> beans = Capture.capture("Amadeus", sample);
        assertEquals(2, beans.size());
        for (Object o : beans) {
            TicketsBean bean = (TicketsBean) o;
            // Only the day is compared, so the time of day in the issue date does not matter.
            assertEquals("2026-12-05", day(bean.getDataEmissione()));
            List<TrattaBean> segments = bean.getScaliAerei();
            assertEquals(2, segments.size());
            assertSegment(segments.get(0), "AZ", "0204", "FCO", "LHR", "2027-01-05", Boolean.TRUE);
            assertEquals("Y", segments.get(0).getClasse());
            assertSegment(segments.get(1), "AZ", "0205", "LHR", "FCO", "2027-01-12", Boolean.FALSE);
            assertEquals("EUR", bean.getValuta());
            assertEquals(new BigDecimal("200.00"), bean.getImportoBase());
            assertEquals(new BigDecimal("245.50"), bean.getImportoTotale());
            assertEquals(2, bean.getTasse().size());
            // Each tax stays as raw text fields in the order currency, amount, code, and the
            // amount keeps its padding spaces, so trimming it during capture would break these
            // asserts.
            assertArrayEquals(new String[] { "EUR", "    30.50", "YQ" }, bean.getTasse().get(0));
            assertArrayEquals(new String[] { "EUR", "    15.00", "IT" }, bean.getTasse().get(1));
        }
        assertEquals("ROSSI/MARIO MR", ticket(beans, 0).getPasseggero());
        assertEquals("055-1234567890", ticket(beans, 0).getNumeroBiglietto());
        // The two passengers pay differently: the first keeps a card value with its prefix, the
        // second the plain CASH value.
        assertEquals("CCVI4111111111111111/0128", ticket(beans, 0).getCcIata());
        assertEquals("ROSSI-BIANCHI/ANNA MRS", ticket(beans, 1).getPasseggero());
        assertEquals("055-1234567891", ticket(beans, 1).getNumeroBiglietto());
        assertEquals("CASH", ticket(beans, 1).getCcIata());
    }

    @Test
    public void reissueDropsTheTaxesAndLeavesTheBaseFareUnset() throws Exception {
        // The edited copy comes first, so its beans come first: index 0 is expected from the copy
        // with K-R, and index 2 from the unchanged sample, which still has both taxes.
        List<Object> beans = Capture.capture("Amadeus", sample.replace("K-F", "K-R") + sample);
        TicketsBean bean = ticket(beans, 0);
        assertTrue(bean.getTasse().isEmpty());
        // The total is still set even though the base fare and taxes are not.
        assertNull(bean.getImportoBase());
        assertEquals(new BigDecimal("245.50"), bean.getImportoTotale());
        assertEquals(2, ticket(beans, 2).getTasse().size());
    }

    @Test
    public void linesAfterRircostoGoToTheHeaderOfEveryPart() throws Exception {
        String dLine = "D-261205;261205;261205\n";
        // Moves the D- line from its place to just after the RIRCOSTO line; both tickets must
        // still get an issue date, so a line after RIRCOSTO has to reach every passenger's part.
        String moved = sample.replace(dLine, "").replace("RIRCOSTO 10.00\n", "RIRCOSTO 10.00\n" + dLine);
        List<Object> beans = Capture.capture("Amadeus", moved);
        assertNotNull(ticket(beans, 0).getDataEmissione());
        assertNotNull(ticket(beans, 1).getDataEmissione());
    }

    @Test
    public void voidValueLeavesItsFieldUnset() throws Exception {
        // With FPVOID in place of FPCASH, the second passenger's payment becomes null rather than
        // the text VOID.
        assertNull(ticket(Capture.capture("Amadeus", sample.replace("FPCASH", "FPVOID")), 1).getCcIata());
    }
}
