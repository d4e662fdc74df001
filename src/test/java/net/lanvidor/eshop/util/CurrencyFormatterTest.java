package net.lanvidor.eshop.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import net.lanvidor.eshop.model.Country;

import org.junit.Test;

public class CurrencyFormatterTest {

    /** The country's own locale formats its currency with the currency's fraction digits; others fall back to the code. */
    @Test
    public void formatsPerCountryLocale() {
        final Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            // Canada's currency given to a us/en country: en-US does not use CAD, so CAD falls back
            final CurrencyFormatter formatter = new CurrencyFormatter(Arrays.asList(
                    country("de", "de", "EUR"), country("jp", "ja", "JPY"), country("us", "en", "CAD")));
            assertEquals("1.234,50\u00a0€", formatter.format(1234.5, "EUR"));
            assertEquals("1.234,50", formatter.formatShort(1234.5, "EUR"));
            assertEquals("￥6,578", formatter.format(6578.0, "JPY"));
            assertEquals("6,578", formatter.formatShort(6578.4, "JPY"));
            assertEquals("1,234.50 CAD", formatter.format(1234.5, "CAD"));
            assertEquals("1,234.50", formatter.formatShort(1234.5, "CAD"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static Country country(final String code, final String language, final String currency) {
        final Country country = new Country();
        country.setCode(code);
        country.setLanguage(language);
        country.setCurrencyCode(currency);
        return country;
    }
}
