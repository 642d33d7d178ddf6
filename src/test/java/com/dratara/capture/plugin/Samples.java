/*
 * Helpers the capture tests share to load sample text and to compare captured beans by day and by
 * segment fields.
 */
package com.dratara.capture.plugin;

import static org.junit.Assert.assertEquals;

import com.captured.parser.tickets.TicketsBean;
import com.captured.parser.tickets.TrattaBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The sample files of src/test/resources, and what the capture tests check on them. */
class Samples {

    static String read(String name) throws Exception {
        // The leading slash makes the name absolute from the classpath root instead of relative to
        // this package.
        return new String(Samples.class.getResourceAsStream("/" + name).readAllBytes());
    }

    static TicketsBean ticket(List<Object> beans, int i) {
        return (TicketsBean) beans.get(i);
    }

    static String day(Date date) {
        // The date is formatted in the default time zone with no time part, so any hour on the
        // same day gives the same text.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    static void assertSegment(TrattaBean segment, String vettore, String numeroVolo, String partenza, String arrivo,
            String dataPartenza, Boolean stopover) {
        assertEquals(vettore, segment.getVettore());
        assertEquals(numeroVolo, segment.getNumeroVolo());
        assertEquals(partenza, segment.getPartenza());
        assertEquals(arrivo, segment.getArrivo());
        // Departure is compared by day only; tests that need the time check it separately.
        assertEquals(dataPartenza, day(segment.getDataPartenza()));
        assertEquals(stopover, segment.getStopover());
    }
}
