/*
 * Declares Room queries that read games joined with their price rows, each result carrying the
 * game's tags as one '|'-separated string. Almost every list query keeps only rows for the given
 * currency with priceType 'single' and hasValidPrice, then orders the rows and caps them at
 * :limit. The constructor passes "games" to BaseDao.
 */
package net.lanvidor.eshop.room.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;
import java.util.Optional;

import net.lanvidor.eshop.room.model.GameEntity;

@Dao
public abstract class GameDao extends BaseDao<GameEntity> {

    /**
     * The correlated subquery concatenates a game's tags with '|' and yields NULL when the game
     * has none. The join emits one row per matching price row.
     */
    private static final String SELECT_GAMES = "SELECT prices.*, games.*," +
            " (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags" +
            " FROM prices JOIN games ON prices.gameId = games.id";

    public GameDao() {
        super("games");
    }

    /**
     * Cheapest first, with ties broken by title.
     */
    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice" +
            " ORDER BY finalPriceMicros ASC, title ASC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getTopBargains(String currency, int limit);

    /**
     * Filters on countryCode and a positive valueScore rather than currency and priceType, so
     * several price rows of one game can appear.
     */
    @Query(SELECT_GAMES + " WHERE countryCode = :countryCode AND currentPrice > 0 AND valueScore > 0" +
            " ORDER BY valueScore DESC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getBestValue(String countryCode, int limit);

    /**
     * Reads games alone without the prices join. An unknown id gives an empty Optional.
     */
    @Query("SELECT * FROM games WHERE id = :id LIMIT 1")
    public abstract Optional<GameEntity.Full> findOneById(@NonNull String id);

    /**
     * Keeps discounts whose expiration is strictly later than the given seconds, sorted by largest
     * discount and then by lowest price.
     */
    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice" +
            " AND discountPercentage > 0 AND discountExpiration > :expirationTimestampSeconds" +
            " ORDER BY discountPercentage DESC, finalPriceMicros ASC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getOnSale(String currency, long expirationTimestampSeconds, int limit);

    /**
     * Free means finalPriceMicros is exactly 0. Newest releases come first.
     */
    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice" +
            " AND finalPriceMicros = 0" +
            " ORDER BY releaseTimestamp DESC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getTopFree(String currency, int limit);

    /**
     * Without an ORDER BY, the rows come in whatever order SQLite returns them.
     */
    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getAll(String currency, int limit);

    /**
     * Releases strictly before unixSeconds, newest first. getUpcoming mirrors this with strictly
     * after and soonest first.
     */
    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice" +
            " AND releaseTimestamp < :unixSeconds ORDER BY releaseTimestamp DESC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getLatestReleases(String currency, long unixSeconds, int limit);

    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice" +
            " AND releaseTimestamp > :now ORDER BY releaseTimestamp ASC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getUpcoming(String currency, long now, int limit);

    @Query(SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice ORDER BY metascore DESC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getTop(String currency, int limit);

    /**
     * Keeps games having at least one tag row that exactly equals :tag.
     */
    @Query(GameDao.SELECT_GAMES + " WHERE currencyCode = :currency AND priceType = 'single' AND hasValidPrice" +
            " AND id IN (SELECT DISTINCT gameId FROM tags WHERE tag = :tag)" +
            " ORDER BY metascore DESC LIMIT :limit")
    public abstract List<GameEntity.SinglePrice> getByTag(String currency, String tag, int limit);
}
