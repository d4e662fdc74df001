/*
 * Reads price rows for one game id or for a collection of game ids, with the constructor passing
 * "prices" to BaseDao.
 */
package net.lanvidor.eshop.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.Collection;
import java.util.List;

import net.lanvidor.eshop.room.model.PriceEntity;

@Dao
public abstract class PriceDao extends BaseDao<PriceEntity> {

    public PriceDao() {
        super("prices");
    }

    @Query("SELECT * FROM prices WHERE gameId = :id")
    public abstract List<PriceEntity> getPrices(String id);

    /**
     * Room expands :ids into one bound placeholder per element of the collection.
     */
    @Query("SELECT * FROM prices WHERE gameId IN (:ids)")
    public abstract List<PriceEntity> getPrices(Collection<String> ids);
}
