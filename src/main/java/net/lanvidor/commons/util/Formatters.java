package net.lanvidor.commons.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A series of localized formatters.<p></p>
 *
 * See also {@link java.text.DateFormat}.<br>
 * <p></p>
 *
 */
public final class Formatters {

    /** cached formatters for each currency */
    private static final Map<Currency, Supplier<NumberFormat>> formatters = new HashMap<>();


    private Formatters() {

        // Throwing here also stops instantiation through reflection.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");

    }


    /**
     * Print a date in a medium-length format, like <code>Jan 13, 1970</code> (or the equivalent in the default locale).
     *
     * @param milliseconds the time to format
     */
    public static String printMediumDate(final long milliseconds) {
        // A new DateFormat on every call, since DateFormat instances are not thread-safe and this
        // picks up the current default locale. The long is boxed and taken as epoch milliseconds.
        return DateFormat
                .getDateInstance(DateFormat.MEDIUM)
                .format(milliseconds);
    }


}
