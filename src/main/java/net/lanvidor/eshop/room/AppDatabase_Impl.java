/*
 * Builds the SQLite database behind AppDatabase at schema version 2 and creates its DAOs.
 * createOpenHelper gives Room a delegate that creates, drops, opens and checks the eight tables,
 * and the helper from the configuration's factory calls that delegate when the database is first
 * opened. createInvalidationTracker and clearAllTables name the same eight tables. A table added
 * to the schema therefore has to be added to each of these lists, to dropAllTables and to
 * onValidateSchema. Each DAO getter builds its DAO once with this database, so every DAO of one
 * AppDatabase runs its SQL through the same open helper.
 */
package net.lanvidor.eshop.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lanvidor.eshop.room.dao.AliasDao;
import net.lanvidor.eshop.room.dao.AliasDao_Impl;
import net.lanvidor.eshop.room.dao.CountryDao;
import net.lanvidor.eshop.room.dao.CountryDao_Impl;
import net.lanvidor.eshop.room.dao.DetailsDao;
import net.lanvidor.eshop.room.dao.DetailsDao_Impl;
import net.lanvidor.eshop.room.dao.ExchangeRateDao;
import net.lanvidor.eshop.room.dao.ExchangeRateDao_Impl;
import net.lanvidor.eshop.room.dao.GameDao;
import net.lanvidor.eshop.room.dao.GameDao_Impl;
import net.lanvidor.eshop.room.dao.PriceDao;
import net.lanvidor.eshop.room.dao.PriceDao_Impl;
import net.lanvidor.eshop.room.dao.TagDao;
import net.lanvidor.eshop.room.dao.TagDao_Impl;
import net.lanvidor.eshop.room.dao.TimestampDao;
import net.lanvidor.eshop.room.dao.TimestampDao_Impl;

/**
 * Schema version 2. Room.databaseBuilder loads this class by name (AppDatabase + "_Impl"). The
 * tables and column names follow the SQL of the *Dao_Impl classes, which is what runs, rather than
 * the @ColumnInfo names on the entities. Version 1 is the same schema without games.length,
 * prices.lowestPrice, prices.newLowestPrice and the exchangeRates table; DatabaseModule's
 * Migration_1_2 adds those, and onValidateSchema below then has to accept the migrated tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is created on first use and then kept; volatile for the double-checked locking in
  // the getters at the end of this class.
  private volatile GameDao _gameDao;

  private volatile DetailsDao _detailsDao;

  private volatile PriceDao _priceDao;

  private volatile TagDao _tagDao;

  private volatile AliasDao _aliasDao;

  private volatile CountryDao _countryDao;

  private volatile ExchangeRateDao _exchangeRateDao;

  private volatile TimestampDao _timestampDao;

  // Only builds the helper; no file is opened here. On the first request for a database, the
  // RoomOpenHelper below either creates the tables, runs the configured migrations, or, when no
  // path exists and destructive migration is allowed, drops and recreates them.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the version of this schema. The two strings at the end are the identity hash and
    // the legacy hash. On open, RoomOpenHelper reads the hash stored in room_master_table and
    // throws if it matches neither, so the first string has to stay equal to the one inserted in
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the file has no tables yet, and after dropAllTables in a destructive
      // migration. IF NOT EXISTS keeps each statement harmless if a table or index is already
      // there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // games comes first because prices and tags reference it. Columns are listed in entity
        // field order, which is also the order of the INSERT column lists in the DAOs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`id` TEXT NOT NULL, `region` TEXT, `title` TEXT, `slug` TEXT, `rating` REAL NOT NULL, `thumbnailUrl` TEXT, `demoAvailable` INTEGER NOT NULL, `releaseDate` INTEGER NOT NULL, `publisher` TEXT, `genres` TEXT, `length` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each index created here has to agree in columns, uniqueness and order with the
        // TableInfo.Index that onValidateSchema expects for it, or a migrated database that built
        // it differently fails validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_id` ON `games` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_region` ON `games` (`region`)");
        // details has no foreign key, so the cascade from games does not reach it: deleting a game
        // leaves its details row in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `details` (`gameId` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`gameId`))");
        // Deleting a game deletes its prices and tags (ON DELETE CASCADE).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prices` (`countryCode` TEXT NOT NULL, `gameId` TEXT NOT NULL, `currentPrice` REAL NOT NULL, `regularPrice` REAL NOT NULL, `discountPrice` REAL NOT NULL, `discountPercentage` INTEGER NOT NULL, `saleStarts` INTEGER NOT NULL, `saleEnds` INTEGER NOT NULL, `onSale` INTEGER NOT NULL, `lowestPrice` REAL NOT NULL, `newLowestPrice` INTEGER NOT NULL, `bargainScore` REAL NOT NULL, `valueScore` REAL NOT NULL, PRIMARY KEY(`countryCode`, `gameId`), FOREIGN KEY(`gameId`) REFERENCES `games`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key of prices starts with countryCode, so its index cannot serve a search by
        // gameId alone. This index does, including the search SQLite makes for a deleted game's
        // prices when the cascade runs.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_prices_gameId` ON `prices` (`gameId`)");
        // The key (gameId, tag) lets a game carry a given tag once. Because the key starts with
        // gameId, it also serves the cascade's search by game, while index_tags_tag serves
        // searches by tag alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`gameId` TEXT NOT NULL, `tag` TEXT NOT NULL, `addedDate` INTEGER NOT NULL, PRIMARY KEY(`gameId`, `tag`), FOREIGN KEY(`gameId`) REFERENCES `games`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_tag` ON `tags` (`tag`)");
        // AliasDao_Impl deletes and updates by (id, alias), so the pair is the key: one game id
        // can have many aliases.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`id` TEXT NOT NULL, `alias` TEXT NOT NULL, PRIMARY KEY(`id`, `alias`))");
        // The key's own index already begins with id; index_aliases_alias lets a search by alias
        // alone use an index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_aliases_id` ON `aliases` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_aliases_alias` ON `aliases` (`alias`)");
        // lastUpdate has no NOT NULL, so a country with no known update is stored as NULL rather
        // than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `name` TEXT, `language` TEXT, `currencyCode` TEXT, `currencyName` TEXT, `region` TEXT, `lastUpdate` INTEGER, PRIMARY KEY(`code`))");
        // One row per currency code, since the code is the key; the rate is held as INTEGER NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchangeRates` (`currencyCode` TEXT NOT NULL, `micros` INTEGER NOT NULL, PRIMARY KEY(`currencyCode`))");
        // TimestampDao_Impl deletes and updates by (category, id), so the pair is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timestamps` (`category` TEXT NOT NULL, `id` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`category`, `id`))");
        // Room reads the single row of room_master_table on each open to check the identity hash;
        // the row is written here, when the tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for this id even if the statement runs again. The hash
        // string has to be the same as the identity hash given to RoomOpenHelper at the end of
        // createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c0e8a3f71d94b26e8a4c1f07b3d952e')");
      }

      // Called by RoomOpenHelper only for a destructive migration, before createAllTables rebuilds
      // the tables; every row of every table is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `games`");
        _db.execSQL("DROP TABLE IF EXISTS `details`");
        _db.execSQL("DROP TABLE IF EXISTS `prices`");
        _db.execSQL("DROP TABLE IF EXISTS `tags`");
        _db.execSQL("DROP TABLE IF EXISTS `aliases`");
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `exchangeRates`");
        _db.execSQL("DROP TABLE IF EXISTS `timestamps`");
        // mCallbacks holds the callbacks added to the database builder and may be null. Each
        // callback is told of the wipe after all the drops are done.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new database only, not after a migration, so builder
      // callbacks can fill a fresh database here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Kept on the RoomDatabase so its own queries and transactions use this open database.
        mDatabase = _db;
        // SQLite leaves foreign keys off per connection; the cascades on prices and tags need them
        // on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up invalidation tracking on this database, so observers of the tables named in
        // createInvalidationTracker are told of writes.
        internalInitInvalidationTracker(_db);
        // The builder callbacks run last, when foreign keys are on and tracking is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops the sync triggers of full-text tables before the migrations run; this schema has no
      // full-text table, so there is nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, as no full-text tables need their triggers rebuilt.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after a migration (and for a database without room_master_table). Each table is read
      // back with PRAGMA table_info/foreign_key_list/index_list and compared with what the entity
      // needs. The default values are null here, so the DEFAULT 0 that Migration_1_2 gives its
      // added columns is not compared; column names, types, NOT NULL, primary key positions,
      // foreign keys and indices are.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Arguments of each Column are the name, type affinity, NOT NULL, position in the primary
        // key (0 when the column is not in it), default value and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsGames = new HashMap<String, TableInfo.Column>(11);
        _columnsGames.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("demoAvailable", new TableInfo.Column("demoAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("releaseDate", new TableInfo.Column("releaseDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // After a migration, length passes only as INTEGER NOT NULL; a nullable column added by
        // the migration would fail here.
        _columnsGames.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGames = new HashSet<TableInfo.Index>(2);
        _indicesGames.add(new TableInfo.Index("index_games_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesGames.add(new TableInfo.Index("index_games_region", false, Arrays.asList("region"), Arrays.asList("ASC")));
        // The expected table. Its equals compares name, columns, foreign keys and indices with the
        // table read from the file.
        final TableInfo _infoGames = new TableInfo("games", _columnsGames, _foreignKeysGames, _indicesGames);
        // A table that does not exist reads back with no columns, so it never equals the expected
        // one.
        final TableInfo _existingGames = TableInfo.read(_db, "games");
        // The first table that differs ends the check, and the tables after it are not looked at.
        // RoomOpenHelper then throws with this message, which names the entity class.
        if (! _infoGames.equals(_existingGames)) {
          return new RoomOpenHelper.ValidationResult(false, "games(net.lanvidor.eshop.room.model.GameEntity).\n"
                  + " Expected:\n" + _infoGames + "\n"
                  + " Found:\n" + _existingGames);
        }
        final HashMap<String, TableInfo.Column> _columnsDetails = new HashMap<String, TableInfo.Column>(2);
        _columnsDetails.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetails = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected: the primary key is not listed as an index.
        final HashSet<TableInfo.Index> _indicesDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetails = new TableInfo("details", _columnsDetails, _foreignKeysDetails, _indicesDetails);
        final TableInfo _existingDetails = TableInfo.read(_db, "details");
        if (! _infoDetails.equals(_existingDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "details(net.lanvidor.eshop.room.model.DetailsEntity).\n"
                  + " Expected:\n" + _infoDetails + "\n"
                  + " Found:\n" + _existingDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPrices = new HashMap<String, TableInfo.Column>(13);
        // countryCode at 1 and gameId at 2 follow PRIMARY KEY(countryCode, gameId) in
        // createAllTables.
        _columnsPrices.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("currentPrice", new TableInfo.Column("currentPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("regularPrice", new TableInfo.Column("regularPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("discountPercentage", new TableInfo.Column("discountPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("saleStarts", new TableInfo.Column("saleStarts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("saleEnds", new TableInfo.Column("saleEnds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("onSale", new TableInfo.Column("onSale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lowestPrice and newLowestPrice must also be NOT NULL, with these affinities, in a
        // migrated prices table.
        _columnsPrices.put("lowestPrice", new TableInfo.Column("lowestPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("newLowestPrice", new TableInfo.Column("newLowestPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("bargainScore", new TableInfo.Column("bargainScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrices.put("valueScore", new TableInfo.Column("valueScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrices = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns. They mirror the FOREIGN KEY clause in
        // createAllTables, so a migration that rebuilds prices has to keep the cascade.
        _foreignKeysPrices.add(new TableInfo.ForeignKey("games", "CASCADE", "NO ACTION", Arrays.asList("gameId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPrices = new HashSet<TableInfo.Index>(1);
        // The gameId index is part of the comparison, so a migration that rebuilds prices has to
        // create it again.
        _indicesPrices.add(new TableInfo.Index("index_prices_gameId", false, Arrays.asList("gameId"), Arrays.asList("ASC")));
        final TableInfo _infoPrices = new TableInfo("prices", _columnsPrices, _foreignKeysPrices, _indicesPrices);
        final TableInfo _existingPrices = TableInfo.read(_db, "prices");
        if (! _infoPrices.equals(_existingPrices)) {
          return new RoomOpenHelper.ValidationResult(false, "prices(net.lanvidor.eshop.room.model.PriceEntity).\n"
                  + " Expected:\n" + _infoPrices + "\n"
                  + " Found:\n" + _existingPrices);
        }
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(3);
        // gameId at 1 and tag at 2 follow PRIMARY KEY(gameId, tag).
        _columnsTags.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("tag", new TableInfo.Column("tag", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("addedDate", new TableInfo.Column("addedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade from games.id as on prices.
        _foreignKeysTags.add(new TableInfo.ForeignKey("games", "CASCADE", "NO ACTION", Arrays.asList("gameId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(1);
        // Only index_tags_tag is expected; searches by gameId are served by the primary key.
        _indicesTags.add(new TableInfo.Index("index_tags_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(_db, "tags");
        if (! _infoTags.equals(_existingTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tags(net.lanvidor.eshop.room.model.TagEntity).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        final HashMap<String, TableInfo.Column> _columnsAliases = new HashMap<String, TableInfo.Column>(2);
        _columnsAliases.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("alias", new TableInfo.Column("alias", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAliases = new HashSet<TableInfo.ForeignKey>(0);
        // Both aliases indices are compared, so each has to exist after a migration.
        final HashSet<TableInfo.Index> _indicesAliases = new HashSet<TableInfo.Index>(2);
        _indicesAliases.add(new TableInfo.Index("index_aliases_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesAliases.add(new TableInfo.Index("index_aliases_alias", false, Arrays.asList("alias"), Arrays.asList("ASC")));
        final TableInfo _infoAliases = new TableInfo("aliases", _columnsAliases, _foreignKeysAliases, _indicesAliases);
        final TableInfo _existingAliases = TableInfo.read(_db, "aliases");
        if (! _infoAliases.equals(_existingAliases)) {
          return new RoomOpenHelper.ValidationResult(false, "aliases(net.lanvidor.eshop.room.model.AliasEntity).\n"
                  + " Expected:\n" + _infoAliases + "\n"
                  + " Found:\n" + _existingAliases);
        }
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(7);
        _columnsCountries.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every column but code is nullable here; a migration that made lastUpdate NOT NULL would
        // fail the check.
        _columnsCountries.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(net.lanvidor.eshop.room.model.CountryEntity).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        // A database migrated from version 1 passes here only if the migration created
        // exchangeRates with both columns and the key.
        final HashMap<String, TableInfo.Column> _columnsExchangeRates = new HashMap<String, TableInfo.Column>(2);
        _columnsExchangeRates.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRates.put("micros", new TableInfo.Column("micros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeRates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeRates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeRates = new TableInfo("exchangeRates", _columnsExchangeRates, _foreignKeysExchangeRates, _indicesExchangeRates);
        final TableInfo _existingExchangeRates = TableInfo.read(_db, "exchangeRates");
        if (! _infoExchangeRates.equals(_existingExchangeRates)) {
          return new RoomOpenHelper.ValidationResult(false, "exchangeRates(net.lanvidor.eshop.room.model.ExchangeRateEntity).\n"
                  + " Expected:\n" + _infoExchangeRates + "\n"
                  + " Found:\n" + _existingExchangeRates);
        }
        final HashMap<String, TableInfo.Column> _columnsTimestamps = new HashMap<String, TableInfo.Column>(3);
        // category and id take key positions 1 and 2, and value is INTEGER NOT NULL.
        _columnsTimestamps.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimestamps.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimestamps.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimestamps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimestamps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimestamps = new TableInfo("timestamps", _columnsTimestamps, _foreignKeysTimestamps, _indicesTimestamps);
        final TableInfo _existingTimestamps = TableInfo.read(_db, "timestamps");
        if (! _infoTimestamps.equals(_existingTimestamps)) {
          return new RoomOpenHelper.ValidationResult(false, "timestamps(net.lanvidor.eshop.room.model.TimestampEntity).\n"
                  + " Expected:\n" + _infoTimestamps + "\n"
                  + " Found:\n" + _existingTimestamps);
        }
        // All eight tables matched what the entities need.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c0e8a3f71d94b26e8a4c1f07b3d952e", "a19d4f6b03c8e27d5f1b9a0c6e4d38b7");
    // The file name comes from the builder; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration (the builder's own, or the framework one by default)
    // wraps _openCallback; nothing is opened until a database is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables and no views, so both maps stay empty; the eight names that
    // follow are the tables whose writes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "games","details","prices","tags","aliases","countries","exchangeRates","timestamps");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Before API 21 defer_foreign_keys is not used, so foreign keys are switched off for the clear
    // instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Foreign-key checks now wait until commit, when every table is empty, so the order of the
        // DELETEs cannot break a check.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting games also deletes every row of prices and tags through the
      // cascade, before their own DELETEs run.
      _db.execSQL("DELETE FROM `games`");
      _db.execSQL("DELETE FROM `details`");
      _db.execSQL("DELETE FROM `prices`");
      _db.execSQL("DELETE FROM `tags`");
      _db.execSQL("DELETE FROM `aliases`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `exchangeRates`");
      _db.execSQL("DELETE FROM `timestamps`");
      // If any DELETE throws, this is not reached, and endTransaction rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Foreign keys come back on only after the transaction has ended, again outside it.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint moves the write-ahead log into the main file; the returned cursor is
      // closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one;
      // otherwise it rebuilds the file so the emptied pages are given back.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No DAO uses a @TypeConverter, so every list is empty (what getRequiredConverters() returns in
  // generated DAOs; the hand-kept *Dao_Impl classes do not carry that method).
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GameDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PriceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AliasDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CountryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExchangeRateDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TimestampDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migration needs a spec class, so the builder is asked for none.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Version 1 to 2 is a manual migration (DatabaseModule.Migration_1_2), so there are none here.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Once the DAO exists, the volatile field is read without locking. Otherwise the lock on this
  // database is taken and the field checked again, so two threads that both saw null create only
  // one GameDao_Impl.
  @Override
  public GameDao gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          // The DAO receives this database, through which its SQL runs.
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  // Same double-checked creation as gameDao. All getters share the lock on this database, so a
  // first call to one waits for a first call to another.
  @Override
  public DetailsDao detailsDao() {
    if (_detailsDao != null) {
      return _detailsDao;
    } else {
      synchronized(this) {
        if(_detailsDao == null) {
          _detailsDao = new DetailsDao_Impl(this);
        }
        return _detailsDao;
      }
    }
  }

  @Override
  public PriceDao priceDao() {
    if (_priceDao != null) {
      return _priceDao;
    } else {
      synchronized(this) {
        if(_priceDao == null) {
          _priceDao = new PriceDao_Impl(this);
        }
        return _priceDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public AliasDao aliasDao() {
    if (_aliasDao != null) {
      return _aliasDao;
    } else {
      synchronized(this) {
        if(_aliasDao == null) {
          _aliasDao = new AliasDao_Impl(this);
        }
        return _aliasDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ExchangeRateDao exchangeRateDao() {
    if (_exchangeRateDao != null) {
      return _exchangeRateDao;
    } else {
      synchronized(this) {
        if(_exchangeRateDao == null) {
          _exchangeRateDao = new ExchangeRateDao_Impl(this);
        }
        return _exchangeRateDao;
      }
    }
  }

  // A DAO added to AppDatabase needs a volatile field, a getter of this form and an entry in
  // getRequiredTypeConverters.
  @Override
  public TimestampDao timestampDao() {
    if (_timestampDao != null) {
      return _timestampDao;
    } else {
      synchronized(this) {
        if(_timestampDao == null) {
          _timestampDao = new TimestampDao_Impl(this);
        }
        return _timestampDao;
      }
    }
  }
}
