package net.lanvidor.eshop.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameMarkerTest {

    /** Both markers survive the JSON round trip; an empty one stays empty. */
    @Test
    public void roundTripsThroughJson() {
        final GameMarker marker = new GameMarker();
        marker.setCurrent(new GameMarker.Marker(1_700_000_000L, "70010000001002"));
        marker.setPrevious(new GameMarker.Marker(1_690_000_000L, "70010000001001"));
        assertEquals(marker, GameMarker.deserialize(marker.serialize()));
        assertNull(GameMarker.deserialize(new GameMarker().serialize()).getCurrent());
    }

    /** Newer means a strictly greater value; equal markers have the same value and id. */
    @Test
    public void comparesByValueAndEqualsByValueAndId() {
        final GameMarker.Marker marker = new GameMarker.Marker(100L, "a");
        assertTrue(new GameMarker.Marker(101L, "b").isNewerThan(marker));
        assertFalse(new GameMarker.Marker(100L, "b").isNewerThan(marker));
        assertFalse(new GameMarker.Marker(99L, "b").isNewerThan(marker));
        assertEquals(marker, new GameMarker.Marker(100L, "a"));
        assertNotEquals(marker, new GameMarker.Marker(100L, "b"));
    }
}
