/*
 * Holds app-wide constants: the database name, base addresses for the API, sharing and the shop,
 * the default country and currency, refetch intervals, two tag strings, an overview size limit and
 * two arrow symbols.
 */
package net.lanvidor.eshop.util;

import net.lanvidor.commons.util.DateTimeUtils;

public final class Constants {

    public static final String DATABASE_NAME = "eshop";

    public static final String API_BASE_URL = "https://api.game-deals.example";

    public static final String SHARE_BASE_URL = "https://game-deals.example";

    public static final String SHOP_BASE_URL = "https://ec.nintendo.com";

    public static final String DEFAULT_COUNTRY = "us";
    public static final String DEFAULT_CURRENCY = "USD";

    /**
     * Each interval is written as an hour count (1, 12 and 1) and passed through
     * DateTimeUtils.hoursToMillis, matching the _MS suffix.
     */
    public static final long RELOAD_AFTER_RESUME_MS = DateTimeUtils.hoursToMillis(1);
    public static final long DEFAULT_REFETCH_AFTER_MS = DateTimeUtils.hoursToMillis(12);
    public static final long REFETCH_COUNTRIES_AFTER_MS = DateTimeUtils.hoursToMillis(1);

    public static final String TAG_NEW = "new";
    public static final String TAG_WISHLIST = "wishlist";

    public static final int OVERVIEW_LIMIT = 5;

    public static final String UTF_ARROW_UP = "\u2191";
    public static final String UTF_ARROW_DOWN = "\u2193";

    /**
     * Throwing here also blocks reflective construction, so the class stays a holder of static
     * values only.
     */
    private Constants() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
