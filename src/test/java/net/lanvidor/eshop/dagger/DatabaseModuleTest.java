/*
 * Checks that DatabaseModule opens a file written with the version-1 schema and brings it to
 * version 2 without losing rows. The test writes that file by hand with raw SQL at the path the
 * app uses, then reads it back through the Room DAOs. Values present in version 1 must survive,
 * columns added since must read as zero or false, and the new exchange-rate table must accept a
 * write. Every DAO call goes through inBackground.
 */
package net.lanvidor.eshop.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.room.model.ExchangeRateEntity;
import net.lanvidor.eshop.room.model.GameEntity;
import net.lanvidor.eshop.room.model.PriceEntity;
import net.lanvidor.eshop.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Application and a file system for the database file.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseModuleTest {

    /** The version-1 schema: version 2 without games.length, the two lowest-price columns and exchangeRates. */
    private static final String[] SCHEMA_1 = {
            "CREATE TABLE games (id TEXT NOT NULL, region TEXT, title TEXT, slug TEXT, rating REAL NOT NULL, thumbnailUrl TEXT, demoAvailable INTEGER NOT NULL, releaseDate INTEGER NOT NULL, publisher TEXT, genres TEXT, PRIMARY KEY(id))",
            "CREATE INDEX index_games_id ON games (id)",
            "CREATE INDEX index_games_region ON games (region)",
            "CREATE TABLE details (gameId TEXT NOT NULL, description TEXT, PRIMARY KEY(gameId))",
            "CREATE TABLE prices (countryCode TEXT NOT NULL, gameId TEXT NOT NULL, currentPrice REAL NOT NULL, regularPrice REAL NOT NULL, discountPrice REAL NOT NULL, discountPercentage INTEGER NOT NULL, saleStarts INTEGER NOT NULL, saleEnds INTEGER NOT NULL, onSale INTEGER NOT NULL, bargainScore REAL NOT NULL, valueScore REAL NOT NULL, PRIMARY KEY(countryCode, gameId), FOREIGN KEY(gameId) REFERENCES games(id) ON DELETE CASCADE)",
            "CREATE INDEX index_prices_gameId ON prices (gameId)",
            "CREATE TABLE tags (gameId TEXT NOT NULL, tag TEXT NOT NULL, addedDate INTEGER NOT NULL, PRIMARY KEY(gameId, tag), FOREIGN KEY(gameId) REFERENCES games(id) ON DELETE CASCADE)",
            "CREATE INDEX index_tags_tag ON tags (tag)",
            "CREATE TABLE aliases (id TEXT NOT NULL, alias TEXT NOT NULL, PRIMARY KEY(id, alias))",
            "CREATE INDEX index_aliases_id ON aliases (id)",
            "CREATE INDEX index_aliases_alias ON aliases (alias)",
            "CREATE TABLE countries (code TEXT NOT NULL, name TEXT, language TEXT, currencyCode TEXT, currencyName TEXT, region TEXT, lastUpdate INTEGER, PRIMARY KEY(code))",
            "CREATE TABLE timestamps (category TEXT NOT NULL, id TEXT NOT NULL, value INTEGER NOT NULL, PRIMARY KEY(category, id))",
            "INSERT INTO games VALUES('g1', 'americas', 'Alpha', 'alpha', 8.5, NULL, 1, 1000, 'Pub', 'Action|RPG')",
            "INSERT INTO prices VALUES('us', 'g1', 9.99, 19.99, 9.99, 50, 100, 200, 1, 0.7, 0.4)",
            "INSERT INTO countries VALUES('us', 'United States', 'en', 'USD', 'US Dollar', 'americas', 1234)",
            "PRAGMA user_version = 1"};

    /** J16: a version-1 database file opens through DatabaseModule as version 2 with its rows kept. */
    @Test
    public void migratesVersion1KeepingRows() throws Exception {
        final Application app = (Application) RuntimeEnvironment.getApplication();
        // The file must sit under the app's database name, or the module would open a different
        // database and nothing would be migrated.
        final File file = app.getDatabasePath(Constants.DATABASE_NAME);
        // The databases directory may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        // Try-with-resources closes this handle before Room opens the same file.
        try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            for (final String sql : SCHEMA_1) {
                // Statements run in array order, so tables exist before the inserts, and
                // user_version = 1 is set last to mark the file as version 1.
                v1.execSQL(sql);
            }
        }

        // The module is built directly, outside any injection graph, so the test exercises exactly
        // what providesAppDatabase sets up.
        final AppDatabase db = new DatabaseModule().providesAppDatabase(app);
        final GameEntity game = inBackground(() -> db.gameDao().findOneById("g1").get().getGame());
        assertEquals("Alpha", game.getTitle());
        // The length column did not exist in version 1, so the old row reads 0.
        assertEquals(0, game.getLength());
        final PriceEntity price = inBackground(() -> db.priceDao().getPrices("g1").get(0));
        // The valueScore of 0.4 inserted into the version-1 row is still there.
        assertEquals(0.4, price.getValueScore(), 0);
        // The lowest-price columns added in version 2 read as 0 and false for old rows.
        assertEquals(0, price.getLowestPrice(), 0);
        assertFalse(price.isNewLowestPrice());
        assertEquals("United States", inBackground(() -> db.countryDao().getCountry("us").get()).getName());

        // exchangeRates is new in version 2; a write and read-back through its DAO show the table
        // exists.
        final ExchangeRateEntity rate = new ExchangeRateEntity();
        rate.setCurrencyCode("EUR");
        rate.setMicros(920_000L);
        // The upsert and the read share one background task, so the read sees the write.
        assertEquals(920_000L, (long) inBackground(() -> {
            db.exchangeRateDao().upsert(rate);
            return db.exchangeRateDao().getExchangeRate("EUR").get().getMicros();
        }));
        // Reading the version opens the database, which Room also refuses on the main thread.
        assertEquals(2, (int) inBackground(() -> db.getOpenHelper().getReadableDatabase().getVersion()));
        // Closing releases the file handle opened by Room.
        db.close();
    }

    /** Room refuses database calls on the main thread, which is the test's thread. */
    private static <T> T inBackground(final Supplier<T> call) throws Exception {
        // supplyAsync runs the call on the common ForkJoinPool; get blocks the test thread and
        // rethrows a failure wrapped in ExecutionException.
        return CompletableFuture.supplyAsync(call).get();
    }
}
