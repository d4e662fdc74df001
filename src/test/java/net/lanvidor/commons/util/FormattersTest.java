package net.lanvidor.commons.util;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormattersTest {

    /** J17: a time in epoch milliseconds prints as its medium date in the default locale (en-US) and time zone. */
    @Test
    public void printsMediumDate() {
        assertEquals("Mar 5, 2021", Formatters.printMediumDate(new GregorianCalendar(2021, 2, 5, 23, 30).getTimeInMillis()));
    }
}
