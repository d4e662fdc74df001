/*
 * Checks that every sort type, in both directions, turns into its text and parses back to an equal
 * Sort, that toggle swaps only the direction, and that parse rejects text it cannot match; the
 * Robolectric runner supplies the application context both conversions take.
 */
package net.lanvidor.eshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SortTest {

    /** A chip's text parses back to its sort, toggling flips only the direction, unknown text fails. */
    @Test
    public void parseAndToggle() {
        // parse and asString both get this one context, so the text parsed back is exactly the
        // text that was produced.
        final Context context = RuntimeEnvironment.getApplication();
        for (final Sort.Type type : Sort.Type.values()) {
            final Sort asc = new Sort(type, Sort.Direction.ASC);
            final Sort desc = new Sort(type, Sort.Direction.DESC);
            assertEquals(asc, Sort.parse(context, asc.asString(context)));
            assertEquals(desc, Sort.parse(context, desc.asString(context)));
            assertEquals(desc, asc.toggle());
            assertEquals(asc, desc.toggle());
        }
        // "Discount % ↓" and "Discount ↑" begin alike yet must resolve to two different types, so
        // a name that is a prefix of another is no match.
        assertEquals(new Sort(Sort.Type.DISCOUNT_PERCENTAGE, Sort.Direction.DESC), Sort.parse(context, "Discount % ↓"));
        assertEquals(new Sort(Sort.Type.DISCOUNT, Sort.Direction.ASC), Sort.parse(context, "Discount ↑"));
        // An unknown name ("Colour") and an unknown direction mark (">") each throw
        // NoSuchElementException instead of giving a default sort.
        assertThrows(NoSuchElementException.class, () -> Sort.parse(context, "Colour ↑"));
        assertThrows(NoSuchElementException.class, () -> Sort.parse(context, "Title >"));
    }
}
