/*
 * Checks currency conversion through a factory built from exchange rates, covering direct and
 * cross rates, rounding half up to the target currency's fraction digits, zero, converting a whole
 * PriceDetails, a same-currency converter, converters per country and a currency without a rate.
 */
package net.lanvidor.eshop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.PriceDetails;

import org.junit.Test;

public class CurrencyConverterFactoryTest {

    /**
     * Each rate is in millionths of a unit per one USD, which has 1_000_000: 920_000 means 0.92
     * EUR for one USD.
     */
    private final CurrencyConverterFactory factory = new CurrencyConverterFactory(Arrays.asList(
            new ExchangeRate("USD", 1_000_000L), new ExchangeRate("EUR", 920_000L),
            new ExchangeRate("GBP", 790_000L), new ExchangeRate("JPY", 151_300_000L),
            new ExchangeRate("CHF", 500_000L)), "USD");

    /** Base and cross rates, half-up rounding to the target's fraction digits, zero, same currency, missing rate. */
    @Test
    public void convertsWithBaseAndCrossRates() {
        assertEquals(9.2, factory.create("USD", "EUR").convert(10.0), 0.0);
        // A cross rate: 10 ÷ 0.79 × 0.92 = 11.6456, rounded half up to EUR's two digits gives
        // 11.65.
        assertEquals(11.65, factory.create("GBP", "EUR").convert(10.0), 0.0); // 11.6456
        assertEquals(0.13, factory.create("USD", "CHF").convert(0.25), 0.0); // 0.125 half up
        assertEquals(1511.0, factory.create("USD", "JPY").convert(9.99), 0.0); // 1511.487, no decimals
        // The reverse direction divides by the source rate: 6578 ÷ 151.3 = 43.476, rounded to
        // 43.48.
        assertEquals(43.48, factory.create("JPY", "USD").convert(6578.0), 0.0);
        assertEquals(0.0, factory.create("GBP", "EUR").convert(0.0), 0.0);

        final PriceDetails price = new PriceDetails();
        price.setCurrencyCode("GBP");
        price.setCurrentPrice(24.49);
        price.setRegularPrice(34.99);
        price.setDiscountPrice(24.49);
        price.setLowestPrice(20.0);
        // apply converts all four prices and sets the currency code: 24.49 ÷ 0.79 = 31.0, 34.99 ÷
        // 0.79 = 44.291 → 44.29, 20 ÷ 0.79 = 25.316 → 25.32.
        factory.create("GBP", "USD").apply(price);
        assertEquals("USD", price.getCurrencyCode());
        assertEquals(Arrays.asList(31.0, 44.29, 31.0, 25.32), Arrays.asList(price.getCurrentPrice(),
                price.getRegularPrice(), price.getDiscountPrice(), price.getLowestPrice()));
        final PriceDetails same = new PriceDetails();
        same.setRegularPrice(9.995);
        // Same currency: the code is still set on an object that had none, while the amount is
        // neither converted nor rounded.
        factory.create("USD", "USD").apply(same);
        assertEquals("USD", same.getCurrencyCode());
        assertEquals(9.995, same.getRegularPrice(), 0.0); // left as it was, not rounded

        final Country germany = new Country();
        germany.setCode("de");
        germany.setCurrencyCode("EUR");
        // Given countries, create returns converters keyed by country code, each converting from
        // that country's currency to the target.
        assertEquals("EUR", factory.create(Arrays.asList(germany), "JPY").get("de").getFrom());
        // A currency that has no rate fails at once in create, not later in convert.
        assertThrows(NullPointerException.class, () -> factory.create("USD", "SEK"));
    }
}
