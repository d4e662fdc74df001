package net.lanvidor.commons.util;

import java.util.concurrent.TimeUnit;

/**
 * Utilities for working with durations.<br>
 * <p></p>
 *
 */
public final class DateTimeUtils {


    private DateTimeUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    /**
     * Convert hours into milliseconds.
     * @param hours a number of hours
     * @return the same duration in milliseconds, for example 3,600,000 for one hour
     */
    public static long hoursToMillis(final long hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }


}
