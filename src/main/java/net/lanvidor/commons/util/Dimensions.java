package net.lanvidor.commons.util;

import android.content.res.Resources;

/**
 * Utilities for converting between display units.<br>
 * <p></p>
 *
 */
public final class Dimensions {


    private Dimensions() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    /**
     * Convert density-independent pixels into pixels, using the density of the display.
     * @param dp a size in dp
     * @return the size in pixels, rounded to the nearest pixel (16 dp at density 2.0 give 32 px)
     */
    public static int dpToPx(final int dp) {
        // The system resources carry the display metrics without needing a Context.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }


}
