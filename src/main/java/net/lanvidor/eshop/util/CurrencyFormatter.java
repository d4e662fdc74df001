/*
 * Formats amounts for display, preferring a locale whose own currency is the one being shown. The
 * constructor registers lazy format suppliers per currency, taken from the first country whose
 * language-country locale uses that currency. The maps are static, so these registrations persist
 * across instances. Currencies with no registered locale fall back to the default locale with the
 * fraction digits fixed, and the full format appends the code.
 */
package net.lanvidor.eshop.util;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

import net.lanvidor.eshop.model.Country;

public class CurrencyFormatter {

    /**
     * Each supplier builds a fresh NumberFormat on every call, because NumberFormat is not
     * thread-safe; only the suppliers are shared, through these static concurrent maps.
     */
    private static final ConcurrentMap<Currency, Supplier<NumberFormat>> currencyFormatters = new ConcurrentHashMap<>();
    private static final ConcurrentMap<Currency, Supplier<NumberFormat>> numberFormatters = new ConcurrentHashMap<>();


    public CurrencyFormatter(final Collection<Country> countries) {
        countries.forEach(x -> {
            final Currency currency = Currency.getInstance(x.getCurrencyCode());
            // Only the first fitting country registers a currency; a country whose locale maps to
            // a different currency is skipped, which leaves a later country free to register it.
            if (!currencyFormatters.containsKey(currency)) {
                final Locale countryLocale = Locale.forLanguageTag(
                        x.getLanguage() + "-" + x.getCode());
                final Currency localeCurrency = Currency.getInstance(countryLocale);
                // This check matters because NumberFormat.getCurrencyInstance formats with the
                // locale's own currency, not with the one requested.
                if (localeCurrency.equals(currency)) {
                    currencyFormatters.putIfAbsent(currency, () -> NumberFormat.getCurrencyInstance(countryLocale));
                    numberFormatters.putIfAbsent(currency, () -> getNumberFormat(countryLocale, currency));
                }
            }
        });
    }


    public String format(final double value, final String currencyCode) {
        final Currency currency = Currency.getInstance(currencyCode);
        if (currencyFormatters.containsKey(currency)) {
            return currencyFormatters.get(currency).get().format(value);
        } else {
            // For example, 1234.5 with "EUR" under an en-US default locale gives "1,234.50 EUR".
            return getNumberFormat(Locale.getDefault(), currency).format(value)
                    + " " + currencyCode.toUpperCase();
        }
    }


    /**
     * The short form never adds a currency symbol or code.
     */
    public String formatShort(final double value, final String currencyCode) {
        final Currency currency = Currency.getInstance(currencyCode);
        if (numberFormatters.containsKey(currency)) {
            return numberFormatters.get(currency).get().format(value);
        } else {
            return getNumberFormat(Locale.getDefault(), currency).format(value);
        }
    }


    /**
     * The minimum and maximum fraction digits are both fixed to the currency default, so 5 prints
     * as "5.00" for USD and "5" for JPY in an English locale.
     */
    private NumberFormat getNumberFormat(final Locale locale, final Currency currency) {
        final NumberFormat format = NumberFormat.getInstance(locale);
        format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        return format;
    }
}
