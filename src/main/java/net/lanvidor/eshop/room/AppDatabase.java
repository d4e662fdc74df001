/*
 * Declares the Room database type, a RoomDatabase subclass with eight abstract accessors, one per
 * DAO: games, details, prices, tags, aliases, countries, exchange rates and timestamps. Its
 * concrete implementation supplies the DAO instances that callers use for table access.
 */
package net.lanvidor.eshop.room;

import androidx.room.RoomDatabase;

import net.lanvidor.eshop.room.dao.AliasDao;
import net.lanvidor.eshop.room.dao.CountryDao;
import net.lanvidor.eshop.room.dao.DetailsDao;
import net.lanvidor.eshop.room.dao.ExchangeRateDao;
import net.lanvidor.eshop.room.dao.GameDao;
import net.lanvidor.eshop.room.dao.PriceDao;
import net.lanvidor.eshop.room.dao.TagDao;
import net.lanvidor.eshop.room.dao.TimestampDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract GameDao gameDao();
    public abstract DetailsDao detailsDao();
    public abstract PriceDao priceDao();
    public abstract TagDao tagDao();
    public abstract AliasDao aliasDao();
    public abstract CountryDao countryDao();
    public abstract ExchangeRateDao exchangeRateDao();
    public abstract TimestampDao timestampDao();
}
