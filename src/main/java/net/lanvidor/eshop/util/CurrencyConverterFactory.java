/*
 * Converts prices between currencies using exchange rates in micros, scaled so that the base
 * currency counts as 1,000,000. The factory indexes the rate list by currency code once. It then
 * builds converters that capture the rates for one from/to pair, either for a single pair or for
 * every country's currency into one target. A converter rewrites a PriceDetails in place.
 */
package net.lanvidor.eshop.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.PriceDetails;

public class CurrencyConverterFactory {

    private final String baseCurrency;
    /**
     * Holds the rate per currency code; if the list repeats a code, the later entry overwrites the
     * earlier one.
     */
    private final Map<String, Long> exchangeRates = new HashMap<>();

    public CurrencyConverterFactory(final List<ExchangeRate> exchangeRateList, final String baseCurrency) {
        exchangeRateList.forEach(x -> exchangeRates.put(x.getCurrencyCode(), x.getMicros()));
        this.baseCurrency = baseCurrency;
    }


    public CurrencyConverter create(final String from, final String to) {
        return new CurrencyConverter(exchangeRates, baseCurrency, from, to);
    }


    /**
     * Keys converters by country code, so countries that share a currency each get their own
     * converter; if a country code repeats, the last one wins.
     */
    public Map<String, CurrencyConverter> create(final List<Country> countries, final String to) {
        final Map<String, CurrencyConverter> converters = new HashMap<>();
        countries.forEach(x -> converters.put(x.getCode(), create(x.getCurrencyCode(), to)));
        return converters;
    }


    public static class CurrencyConverter {

        private final String baseCurrency;
        private final String from;
        private final String to;
        private final long fromRate;
        private final long toRate;
        private final int scale;

        private CurrencyConverter(final Map<String, Long> exchangeRates,
                                  final String baseCurrency, final String from, final String to) {
            this.baseCurrency = baseCurrency;
            this.from = from;
            this.to = to;

            // Both rates are unboxed here, so a currency missing from the rate list throws
            // NullPointerException when the converter is built, not later in convert.
            fromRate = exchangeRates.get(from);
            toRate = exchangeRates.get(to);

            // Results are rounded to the target currency's usual decimals, for example 2 for USD
            // or 0 for JPY.
            this.scale = Currency.getInstance(to).getDefaultFractionDigits();
        }


        public String getFrom() {
            return from;
        }


        public void apply(final PriceDetails priceDetails) {
            // The target code is set before the same-currency check, so the details always end up
            // labelled with the target currency.
            priceDetails.setCurrencyCode(to);
            if (from.equalsIgnoreCase(to)) {
                // no conversion necessary
                return;
            }

            priceDetails.setCurrentPrice(convert(priceDetails.getCurrentPrice()));
            priceDetails.setRegularPrice(convert(priceDetails.getRegularPrice()));
            priceDetails.setDiscountPrice(convert(priceDetails.getDiscountPrice()));
            priceDetails.setLowestPrice(convert(priceDetails.getLowestPrice()));
        }


        /**
         * Example: a value of 10.00 with fromRate 2,000,000 and toRate 1,500,000 gives 10 ×
         * 1,500,000 / 2,000,000 = 7.50, rounded half-up at the target scale.
         */
        public double convert(final double value) {
            // Zero stands for an absent price and is returned unchanged, without any BigDecimal
            // work.
            if (value == 0.0) {
                // no need to convert 0.0
                return 0.0; // NOSONAR - 0.0 really means no value
            }

            // BigDecimal.valueOf goes through the double's shortest decimal string, so a value
            // like 19.99 enters as exactly 19.99 and not as its binary approximation.
            final BigDecimal bdValue = BigDecimal.valueOf(value);
            final BigDecimal bdToRate = BigDecimal.valueOf(toRate);

            final BigDecimal output;
            // When the source is the base currency (compared case-insensitively), its rate counts
            // as exactly 1,000,000 and the stored fromRate is not used.
            if (baseCurrency.equalsIgnoreCase(from)) {
                output = bdValue.multiply(bdToRate).divide(
                        BigDecimal.valueOf(1000000), scale, RoundingMode.HALF_UP);
            } else {
                output = bdValue.multiply(bdToRate).divide(
                        BigDecimal.valueOf(fromRate), scale, RoundingMode.HALF_UP);
            }
            return output.doubleValue();
        }
    }
}
