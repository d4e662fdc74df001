/*
 * Maps the `games` table and its related `prices`, `details`, `tags` and `aliases` rows to and
 * from GameEntity objects using Room's SQLite helpers. The constructor builds four statement
 * adapters once. Each write method runs one of them inside its own transaction on the shared
 * RoomDatabase, and the upserts wrap the base class's own logic in a transaction. Every list query
 * joins prices to games for one country and turns each row into a SinglePrice that holds a
 * PriceEntity, a GameEntity and a pipe-joined tag string; the queries differ only in filter and
 * sort order. findOneById reads the game rows and collects their ids, then runs three batched IN
 * queries to attach prices, details and tags before it builds a single Full result. The two
 * raw-query finders share readGameEntity, which accepts any subset of the game columns.
 */
package net.lanvidor.eshop.room.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.lanvidor.eshop.room.model.DetailsEntity;
import net.lanvidor.eshop.room.model.GameEntity;
import net.lanvidor.eshop.room.model.PriceEntity;
import net.lanvidor.eshop.room.model.TagEntity;

/**
 * Concrete GameDao bound to one RoomDatabase. Every method runs on the calling thread. Each method
 * either opens its own transaction or reads through a single cursor that it closes before
 * returning, so no cursor outlives a call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDao_Impl extends GameDao {
  // The database that every statement, cursor and transaction in this class goes through. The four
  // adapters hold the same instance, so writes made through them join whatever transaction the
  // calling method opened on it.
  private final RoomDatabase __db;

  // Plain insert. When a row would break a table constraint, INSERT OR ABORT makes the statement
  // throw. Because insert() then never reaches setTransactionSuccessful, endTransaction rolls the
  // write back.
  private final EntityInsertionAdapter<GameEntity> __insertionAdapterOfGameEntity;

  // Insert that leaves a conflicting row out instead of failing. It is used by both tryInsert
  // overloads, where a skipped row shows up as the id -1 rather than as an exception.
  private final EntityInsertionAdapter<GameEntity> __insertionAdapterOfGameEntity_1;

  // Deletes by id alone. Only the entity's id is read, so the other fields may be stale or unset
  // without changing which row is removed.
  private final EntityDeletionOrUpdateAdapter<GameEntity> __deletionAdapterOfGameEntity;

  // Rewrites every column of the row whose id equals the entity's id. The stored row is found by
  // that id, not by comparing the other fields.
  private final EntityDeletionOrUpdateAdapter<GameEntity> __updateAdapterOfGameEntity;

  // Only builds the four adapters and reads or writes nothing. Each adapter keeps its SQL and is
  // reused by every later call of the matching method, so the statement text is not rebuilt per
  // call.
  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The ABORT-on-conflict insert behind insert(GameEntity).
    this.__insertionAdapterOfGameEntity = new EntityInsertionAdapter<GameEntity>(__db) {
      @Override
      public String createQuery() {
        // The eleven column names fix the order of the placeholders. bind() below must fill
        // position 1 with id through position 11 with length in exactly this order, so adding or
        // reordering a column means changing this string and every bind() together.
        return "INSERT OR ABORT INTO `games` (`id`,`region`,`title`,`slug`,`rating`,`thumbnailUrl`,`demoAvailable`,`releaseDate`,`publisher`,`genres`,`length`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity's fields into the eleven placeholders. It is called once per entity each
      // time the adapter runs.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameEntity value) {
        // A null string field is bound as SQL NULL rather than skipped, because every placeholder
        // must hold a value before the statement runs. A null id is passed through in the same
        // way, and the table's own constraints decide what happens to it.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegion());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        // rating, releaseDate and length are primitive getters and are bound without a null test,
        // so a field that was never set is stored as 0 rather than NULL.
        stmt.bindDouble(5, value.getRating());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // below turn any non-zero value back into true, so this round-trips.
        _tmp = value.isDemoAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // releaseDate goes in as a plain long. The date queries compare it numerically against the
        // caller's cutoff, so both sides must use the same unit.
        stmt.bindLong(8, value.getReleaseDate());
        if (value.getPublisher() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPublisher());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGenres());
        }
        // length is an int widened to a long for bindLong, so its value is unchanged.
        stmt.bindLong(11, value.getLength());
      }
    };
    // The IGNORE-on-conflict insert shared by both tryInsert overloads.
    this.__insertionAdapterOfGameEntity_1 = new EntityInsertionAdapter<GameEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and placeholder order as the ABORT adapter; only the conflict clause
        // differs. A row that would break a constraint is left out without error, and the row
        // already stored stays unchanged.
        return "INSERT OR IGNORE INTO `games` (`id`,`region`,`title`,`slug`,`rating`,`thumbnailUrl`,`demoAvailable`,`releaseDate`,`publisher`,`genres`,`length`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameEntity value) {
        // The binding matches the first adapter position for position. If the column list changes,
        // both bind() bodies and both SQL strings have to change together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegion());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        stmt.bindDouble(5, value.getRating());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        final int _tmp;
        _tmp = value.isDemoAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getReleaseDate());
        if (value.getPublisher() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPublisher());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGenres());
        }
        stmt.bindLong(11, value.getLength());
      }
    };
    // Delete adapter. It binds only the key, which is also why the list overload can pass entities
    // that were loaded long ago.
    this.__deletionAdapterOfGameEntity = new EntityDeletionOrUpdateAdapter<GameEntity>(__db) {
      @Override
      public String createQuery() {
        // There is a single placeholder, so the id is the only thing used to find the row. An
        // entity whose other fields differ from the stored row is still deleted.
        return "DELETE FROM `games` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameEntity value) {
        // A null id binds NULL. In SQL `id = NULL` is never true, so deleting such an entity
        // removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. It writes all eleven columns back for the row that matches the entity's
    // current id.
    this.__updateAdapterOfGameEntity = new EntityDeletionOrUpdateAdapter<GameEntity>(__db) {
      @Override
      public String createQuery() {
        // There are twelve placeholders: eleven for the new values and a twelfth for the WHERE
        // clause. Both the SET id and the WHERE id come from the same getter, so an update can't
        // move a row to a new id; it only rewrites the row that already has it.
        return "UPDATE OR ABORT `games` SET `id` = ?,`region` = ?,`title` = ?,`slug` = ?,`rating` = ?,`thumbnailUrl` = ?,`demoAvailable` = ?,`releaseDate` = ?,`publisher` = ?,`genres` = ?,`length` = ? WHERE `id` = ?";
      }

      // Fills the same eleven value positions as the insert adapters, then binds the key a second
      // time at the end.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegion());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        stmt.bindDouble(5, value.getRating());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        final int _tmp;
        _tmp = value.isDemoAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getReleaseDate());
        if (value.getPublisher() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPublisher());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGenres());
        }
        stmt.bindLong(11, value.getLength());
        // Position 12 is the lookup key. With a null id nothing matches, and the update changes
        // zero rows without error.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
  }

  // Inserts one game and throws on a constraint conflict. The explicit transaction commits the
  // write only after the adapter returns normally. When an outer transaction is already open, this
  // one nests in it and commits with it.
  @Override
  public void insert(final GameEntity entity) {
    // Room's check that this blocking call is not being made from inside one of its suspending
    // transactions; it throws instead of running the write there.
    __db.assertNotSuspendingTransaction();
    // The transaction must begin before the adapter runs so the insert belongs to it. The finally
    // block below guarantees it is ended even if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameEntity.insert(entity);
      // Marks the transaction successful only after the insert returned. If this line is skipped
      // by an exception, endTransaction undoes the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new row id, or -1 when the OR IGNORE clause left the row out because it conflicted
  // with a stored one. For example, a second insert that collides with an existing row yields -1
  // while the stored row stays unchanged.
  @Override
  public long tryInsert(final GameEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is read inside the transaction, but the result is returned only after the finally
      // block has ended the transaction.
      long _result = __insertionAdapterOfGameEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each entity in list order inside one transaction. It returns one id per input in the
  // same order, with -1 in place of each skipped row. For example, three entities of which the
  // second conflicts might give [7, -1, 8]. An empty list returns an empty list.
  @Override
  public List<Long> tryInsert(final List<GameEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception here, such as a null element, rolls back the earlier inserts of the batch,
      // because setTransactionSuccessful is never reached.
      List<Long> _result = __insertionAdapterOfGameEntity_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id. The row count that handle() returns is dropped, so callers can't tell whether a
  // row matched.
  @Override
  public void delete(final GameEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the delete statement once per entity inside one transaction, so either every deletion
  // commits or, if one throws, none of them do.
  @Override
  public void delete(final List<GameEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with every field of the entity. A missing row is not an error, and
  // nothing is inserted in its place.
  @Override
  public void update(final GameEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGameEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity in turn within one transaction. A failure partway through rolls back the
  // updates already applied in this call.
  @Override
  public void update(final List<GameEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGameEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class's upsert inside a transaction, so all the reads and writes it performs
  // commit together or are rolled back together if it throws.
  @Override
  public void upsert(final GameEntity entity) {
    __db.beginTransaction();
    try {
      // Delegates to the inherited implementation. The behaviour of the upsert itself is defined
      // there; this override only adds the transaction around it.
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List overload. A single transaction covers the whole batch, so an exception midway leaves none
  // of the rows changed by this call.
  @Override
  public void upsert(final List<GameEntity> entities) {
    __db.beginTransaction();
    try {
      super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads one game together with its prices, details and tags. It runs in a transaction so that
  // the main query and the three follow-up relation queries all read the same database state;
  // without it, a write between them could pair the game with prices or tags from a later moment.
  // The method returns Optional.empty() only when no row has the id.
  @Override
  public Optional<GameEntity.Full> findOneById(final String id) {
    final String _sql = "SELECT * FROM games WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since `id = NULL` never matches, the result is then empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Opened after the statement is bound and before any query, so all four queries belong to it.
    __db.beginTransaction();
    try {
      final Optional<GameEntity.Full> _result;
      // The cursor is walked twice: the first pass collects keys and the second builds the result.
      // The relation queries run on the same database between the two passes.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws if the table lacks an expected column, instead of quietly
        // reading default values.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
        final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
        final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
        final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
        final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
        final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
        // One map per relation, keyed by game id. Prices and tags get empty lists up front, and
        // the fetch methods append to those lists. Details get a null placeholder that the fetch
        // replaces. The chunking code walks these maps by position with keyAt and valueAt.
        final ArrayMap<String, ArrayList<PriceEntity>> _collectionPrices = new ArrayMap<String, ArrayList<PriceEntity>>();
        final ArrayMap<String, DetailsEntity> _collectionDetails = new ArrayMap<String, DetailsEntity>();
        final ArrayMap<String, ArrayList<TagEntity>> _collectionTags = new ArrayMap<String, ArrayList<TagEntity>>();
        // First pass. It registers every non-null id it sees. A row with a NULL id adds nothing,
        // so no relations are fetched for it.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpPricesKey = _cursor.getString(_cursorIndexOfId);
            // The get-then-put keeps an existing list when the same id appears on two rows, so
            // duplicate rows share one list instead of resetting it.
            if (_collectionPrices.get(_tmpPricesKey) == null) {
              _collectionPrices.put(_tmpPricesKey, new ArrayList<PriceEntity>());
            }
          }
          // Putting null again for a repeated id does no harm, because no details have been
          // fetched at this point.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _collectionDetails.put(_cursor.getString(_cursorIndexOfId), null);
          }
          // Registers the same ids for tags, with the same keep-if-present rule as prices.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpTagsKey = _cursor.getString(_cursorIndexOfId);
            if (_collectionTags.get(_tmpTagsKey) == null) {
              _collectionTags.put(_tmpTagsKey, new ArrayList<TagEntity>());
            }
          }
        }
        // Moves the cursor back to before the first row, undoing the first pass. The result is
        // then built with moveToFirst below.
        _cursor.moveToPosition(-1);
        // Each fetch fills its map in place, querying in batches no larger than the bind limit.
        // All three run before any object is built, because the second pass only reads from the
        // maps. With no rows the maps are empty, and each fetch returns at once without querying.
        __fetchRelationshippricesAsnetLanvidorEshopRoomModelPriceEntity(_collectionPrices);
        // Details are fetched second; their order relative to the other relations doesn't matter,
        // since each fetch touches only its own map.
        __fetchRelationshipdetailsAsnetLanvidorEshopRoomModelDetailsEntity(_collectionDetails);
        __fetchRelationshiptagsAsnetLanvidorEshopRoomModelTagEntity(_collectionTags);
        // Only the first row becomes the result. Any later rows still added their ids to the
        // relation queries above but are otherwise ignored.
        if (_cursor.moveToFirst()) {
          final GameEntity _tmpGame;
          // The game is left null only when all eleven of its columns are NULL. A row with at
          // least one value, for example only a title, still yields a GameEntity.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
            _tmpGame = new GameEntity();
            _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
            _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
            _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
            _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
            final int _tmp;
            // Any non-zero stored integer means true, the reverse of the 1/0 binding in the
            // adapters.
            _tmp = _cursor.getInt(_cursorIndexOfDemoAvailable);
            _tmpGame.setDemoAvailable(_tmp != 0);
            _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
            _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
            _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
            _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
          }  else  {
            _tmpGame = null;
          }
          // Looks up the prices list by this row's id.
          ArrayList<PriceEntity> _tmpPricesCollection_1 = null;
          final String _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            _tmpPricesCollection_1 = _collectionPrices.get(_tmpKey_1);
          }
          // If the id was NULL or had no entry, an empty list is used instead, so Full never
          // carries a null prices list.
          if (_tmpPricesCollection_1 == null) {
            _tmpPricesCollection_1 = new ArrayList<PriceEntity>();
          }
          // Details stay null when the id is NULL or no details row was found. Unlike prices and
          // tags, there is no empty fallback.
          DetailsEntity _tmpDetails = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            _tmpDetails = _collectionDetails.get(_tmpKey_2);
          }
          // The same lookup as for prices, done for tags.
          ArrayList<TagEntity> _tmpTagsCollection = null;
          final String _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpTagsCollection = _collectionTags.get(_tmpKey_3);
          }
          // The same empty-list fallback as for prices, so Full never carries a null tags list.
          if (_tmpTagsCollection == null) {
            _tmpTagsCollection = new ArrayList<TagEntity>();
          }
          // Builds the combined object from the four parts.
          final GameEntity.Full _tmpFull = new GameEntity.Full();
          _tmpFull.setGame(_tmpGame);
          _tmpFull.setPrices(_tmpPricesCollection_1);
          _tmpFull.setDetails(_tmpDetails);
          _tmpFull.setTags(_tmpTagsCollection);
          // _tmpFull is never null here, so ofNullable always gives a present Optional once a row
          // exists, even if its game part is null.
          _result = Optional.ofNullable(_tmpFull);
        }  else  {
          // No row matched the id.
          _result = Optional.empty();
        }
        // Marks the transaction successful even though nothing was written. If a nested
        // transaction ends unmarked, the platform rolls back the whole enclosing transaction, so
        // this keeps a caller's outer transaction from being discarded.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor before releasing the statement. Release puts the RoomSQLiteQuery back
        // into Room's shared pool, so the statement must not be used after this line.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction last, after the cursor is closed, so the commit happens with no
      // cursor still reading.
      __db.endTransaction();
    }
  }

  // Lists the games priced in one country, sorted by title and capped at limit rows. Each row
  // combines one prices row with its game, plus all of that game's tags joined with '|' by the
  // subquery. For example, tags 'rpg' and 'indie' arrive as one string such as 'rpg|indie', and a
  // game with no tags gets NULL.
  @Override
  public List<GameEntity.SinglePrice> getAll(final String countryCode, final int limit) {
    // Because of the inner JOIN, a price whose gameId has no games row is dropped. COLLATE NOCASE
    // folds only ASCII letters, so 'apple' sorts before 'Banana', but accented capitals are not
    // folded.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? ORDER BY title COLLATE NOCASE ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // `countryCode = NULL` is never true, so a null country returns an empty list rather than
    // every country.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    // The limit is bound as a number. SQLite treats a negative LIMIT as no limit, so -1 returns
    // every match and 0 returns none.
    _statement.bindLong(_argIndex, limit);
    // This is one query with no transaction; a single statement already reads a consistent state,
    // unlike findOneById's four.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The names looked up here don't overlap between the price columns and the game columns, so
      // each name finds exactly one column of `prices.*, games.*`.
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      // `tags` is the alias of the correlated subquery, not a table column, and it is looked up
      // the same way.
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // getCount presizes the list. The LIMIT already caps how many rows it can hold.
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        // The price part becomes null only when all thirteen price columns are NULL in this row.
        // Otherwise every field is copied, even if some of them are NULL.
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          // onSale and newLowestPrice are stored as integers; any non-zero value becomes true.
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        // The game part follows the same all-NULL rule over its eleven columns, independently of
        // the price part.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        // A new SinglePrice is created for every row, so two rows for the same game produce two
        // separate items.
        _item = new GameEntity.SinglePrice();
        // The tag string is passed through as group_concat returned it: pipe-separated, in
        // whatever order SQLite produced, or null when the game has no tags. Splitting it is left
        // to the caller.
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the country's current sales: prices flagged onSale whose end is at or after now, latest
  // sale start first, at most limit rows. now and saleEnds are compared as plain longs, so both
  // must use the same unit. For example, with now = 1000 a sale ending at 1000 is included and one
  // ending at 999 is not.
  @Override
  public List<GameEntity.SinglePrice> getOnSale(final String countryCode, final long now,
      final int limit) {
    // `onSale = 1` matches only the stored value 1, while the reader below treats any non-zero
    // value as true. A flagged sale whose end has passed is still excluded by the saleEnds test.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND onSale = 1 AND saleEnds >= ? ORDER BY saleStarts DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    // Bound as the second placeholder, between the country and the limit, which matches the order
    // of the ? marks in the SQL.
    _statement.bindLong(_argIndex, now);
    _argIndex = 3;
    // The same negative-means-unlimited rule for LIMIT applies here.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      // Rows are mapped exactly as in getAll, one SinglePrice each, in the saleStarts order set by
      // the SQL.
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ranks the country's sale prices by bargainScore, highest first. The filter `bargainScore > 0`
  // drops scores of 0, negative scores and NULL. Prices not flagged onSale are dropped even if
  // their score is positive.
  @Override
  public List<GameEntity.SinglePrice> getTopBargains(final String countryCode, final int limit) {
    // Ties in bargainScore come back in no defined order, because there is no second sort key.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND onSale = 1 AND bargainScore > 0 ORDER BY bargainScore DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    // Only two placeholders here: the country and the limit.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      // The same row mapping as the other list queries.
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ranks paid games by valueScore, highest first. `currentPrice > 0` drops free entries and any
  // with a NULL price, and `valueScore > 0` drops unscored ones, so a free game never appears here
  // even with a high score.
  @Override
  public List<GameEntity.SinglePrice> getBestValue(final String countryCode, final int limit) {
    // Unlike getTopBargains, this query doesn't test onSale, so full-price entries compete too.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND currentPrice > 0 AND valueScore > 0 ORDER BY valueScore DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists games already released as of the cutoff, newest first. The cutoff is inclusive here and
  // exclusive in getUpcoming, so for the same cutoff each dated game falls into exactly one of the
  // two lists. For example, with a cutoff of 500, a release at 500 is listed here and one at 501
  // in getUpcoming.
  @Override
  public List<GameEntity.SinglePrice> getLatestReleases(final String countryCode, final long releaseDate,
      final int limit) {
    // A game with a NULL releaseDate matches neither `<=` nor `>`, so it appears in neither list.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND releaseDate <= ? ORDER BY releaseDate DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    // The cutoff is compared directly with the stored releaseDate long, with no conversion in
    // between.
    _statement.bindLong(_argIndex, releaseDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists games releasing strictly after the cutoff, in ascending date order, so the nearest
  // release comes first within the limit.
  @Override
  public List<GameEntity.SinglePrice> getUpcoming(final String countryCode, final long releaseDate,
      final int limit) {
    // Ascending order here versus descending in getLatestReleases keeps both lists starting
    // nearest to the cutoff.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND releaseDate > ? ORDER BY releaseDate ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, releaseDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the highest-rated paid games in the country. Games with equal ratings come back in no
  // defined order, because the SQL gives no second sort key.
  @Override
  public List<GameEntity.SinglePrice> getTop(final String countryCode, final int limit) {
    // `currentPrice > 0` is the complement of getTopFree's `= 0` for positive and zero prices. A
    // negative or NULL price matches neither query.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND currentPrice > 0 ORDER BY rating DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the highest-rated free games. Only prices equal to 0 qualify; SQLite compares a REAL 0.0
  // as equal to the integer 0, so a stored 0.0 matches too.
  @Override
  public List<GameEntity.SinglePrice> getTopFree(final String countryCode, final int limit) {
    // Sorted by rating only, so free games that share a rating have no set order.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id WHERE countryCode = ? AND currentPrice = 0 ORDER BY rating DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the country's games that carry the given tag, sorted by title. The extra JOIN on tags
  // does the filtering, while the subquery still reports all of the game's tags, not only the
  // matched one. If the same tag is stored twice for a game, the join returns that game twice.
  @Override
  public List<GameEntity.SinglePrice> getByTag(final String countryCode, final String tag,
      final int limit) {
    // The subquery's `tags` refers to its own scan of the table, independent of the joined tags
    // row used in the WHERE clause.
    final String _sql = "SELECT prices.*, games.*, (SELECT group_concat(tag, '|') FROM tags WHERE gameId = games.id) AS tags FROM prices JOIN games ON prices.gameId = games.id JOIN tags ON tags.gameId = games.id WHERE countryCode = ? AND tags.tag = ? ORDER BY title COLLATE NOCASE ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    // A null tag binds NULL, and `tags.tag = NULL` never matches, so the result is empty.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "valueScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDemoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "demoAvailable");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<GameEntity.SinglePrice> _result = new ArrayList<GameEntity.SinglePrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameEntity.SinglePrice _item;
        final PriceEntity _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfCurrentPrice) && _cursor.isNull(_cursorIndexOfRegularPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfSaleStarts) && _cursor.isNull(_cursorIndexOfSaleEnds) && _cursor.isNull(_cursorIndexOfOnSale) && _cursor.isNull(_cursorIndexOfLowestPrice) && _cursor.isNull(_cursorIndexOfNewLowestPrice) && _cursor.isNull(_cursorIndexOfBargainScore) && _cursor.isNull(_cursorIndexOfValueScore))) {
          _tmpPrice = new PriceEntity();
          _tmpPrice.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          _tmpPrice.setGameId(_cursor.getString(_cursorIndexOfGameId));
          _tmpPrice.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
          _tmpPrice.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
          _tmpPrice.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
          _tmpPrice.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
          _tmpPrice.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
          _tmpPrice.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnSale);
          _tmpPrice.setOnSale(_tmp != 0);
          _tmpPrice.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
          _tmpPrice.setNewLowestPrice(_tmp_1 != 0);
          _tmpPrice.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
          _tmpPrice.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
        }  else  {
          _tmpPrice = null;
        }
        final GameEntity _tmpGame;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfDemoAvailable) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfLength))) {
          _tmpGame = new GameEntity();
          _tmpGame.setId(_cursor.getString(_cursorIndexOfId));
          _tmpGame.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpGame.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpGame.setSlug(_cursor.getString(_cursorIndexOfSlug));
          _tmpGame.setRating(_cursor.getDouble(_cursorIndexOfRating));
          _tmpGame.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDemoAvailable);
          _tmpGame.setDemoAvailable(_tmp_2 != 0);
          _tmpGame.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
          _tmpGame.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
          _tmpGame.setGenres(_cursor.getString(_cursorIndexOfGenres));
          _tmpGame.setLength(_cursor.getInt(_cursorIndexOfLength));
        }  else  {
          _tmpGame = null;
        }
        _item = new GameEntity.SinglePrice();
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPrice(_tmpPrice);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query built by the caller and maps each row with readGameEntity. The query may select
  // any subset of the game columns, or extra ones: missing columns leave fields at their defaults
  // and unknown columns are ignored. SimpleSQLiteQuery has no release step, so only the cursor is
  // closed.
  @Override
  public List<GameEntity> findByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the row count; the SQL here is whatever the caller passed, so no
      // LIMIT is assumed.
      final List<GameEntity> _result = new ArrayList<GameEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameEntity _item;
        // readGameEntity looks up the column indices again for every row. A cursor's columns are
        // the same on every row, so each lookup gives the same indices.
        _item = GameDao_Impl.this.readGameEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Like findByQuery, but it maps only the first row. Further rows are ignored, and an empty
  // result gives Optional.empty(); adding LIMIT 1 is up to the caller.
  @Override
  public Optional<GameEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final GameEntity _tmpEntity;
      // moveToFirst returns false on an empty cursor, which is the only case that produces an
      // empty Optional here.
      if (_cursor.moveToFirst()) {
        _tmpEntity = GameDao_Impl.this.readGameEntity(_cursor);
      } else {
        _tmpEntity = null;
      }
      // readGameEntity never returns null, so the Optional is present whenever a row existed, even
      // if none of the game columns were selected.
      return Optional.ofNullable(_tmpEntity);
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the prices reached through `aliases`. For every key, the
  // `aliases` rows with that id supply alias values, and every prices row whose gameId equals one
  // of those aliases is appended. A game with no `aliases` row therefore gets no prices here, even
  // if a prices row uses its id directly. The lists belong to the caller's map, so results arrive
  // by mutation and nothing is returned.
  private void __fetchRelationshippricesAsnetLanvidorEshopRoomModelPriceEntity(
      final ArrayMap<String, ArrayList<PriceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all. This also stops the recursive calls, which never receive an
    // empty chunk.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into chunks of 999 to stay under the SQLite bind-variable limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks hold the caller's own ArrayList objects through valueAt, so appends made in the
      // recursive call already update the caller's map and nothing has to be copied back. For
      // example, with 2,100 keys and a limit of 999, the loop recurses on 999 keys, then on
      // another 999, and the remaining 102 go to the final call below.
      ArrayMap<String, ArrayList<PriceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PriceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // After each full chunk a fresh map is started. The old chunk can be dropped because its
        // lists are still referenced by the caller's map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippricesAsnetLanvidorEshopRoomModelPriceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PriceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. _tmpIndex is 0 only when the key count is an exact multiple
      // of the limit, for example 1,998 keys, and then there is nothing left to send.
      if (_tmpIndex > 0) {
        __fetchRelationshippricesAsnetLanvidorEshopRoomModelPriceEntity(_tmpInnerMap);
      }
      // Returns here so that an oversized map is never bound as one IN list itself.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // `_junction.id` is selected last and is the value matched back to the map keys. The price
    // columns come from `prices`, joined on each alias value.
    _stringBuilder.append("SELECT `prices`.`countryCode` AS `countryCode`,`prices`.`gameId` AS `gameId`,`prices`.`currentPrice` AS `currentPrice`,`prices`.`regularPrice` AS `regularPrice`,`prices`.`discountPrice` AS `discountPrice`,`prices`.`discountPercentage` AS `discountPercentage`,`prices`.`saleStarts` AS `saleStarts`,`prices`.`saleEnds` AS `saleEnds`,`prices`.`onSale` AS `onSale`,`prices`.`lowestPrice` AS `lowestPrice`,`prices`.`newLowestPrice` AS `newLowestPrice`,`prices`.`bargainScore` AS `bargainScore`,`prices`.`valueScore` AS `valueScore`,_junction.`id` FROM `aliases` AS _junction INNER JOIN `prices` ON (_junction.`alias` = `prices`.`gameId`) WHERE _junction.`id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated ? per key, so three keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only arguments, so the placeholder count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in keySet order. Order doesn't affect the IN test; only the count has to
    // match _argCount.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // No transaction is opened here. When called from findOneById, the query runs inside that
    // method's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The junction id is the column after the 13 price columns
      final int _itemKeyIndex = 13;
      // getColumnIndex returns -1 instead of throwing, and each setter below is skipped for a -1
      // column, which leaves that field at its default.
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(_cursor, "countryCode");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndex(_cursor, "gameId");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndex(_cursor, "currentPrice");
      final int _cursorIndexOfRegularPrice = CursorUtil.getColumnIndex(_cursor, "regularPrice");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndex(_cursor, "discountPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
      final int _cursorIndexOfSaleStarts = CursorUtil.getColumnIndex(_cursor, "saleStarts");
      final int _cursorIndexOfSaleEnds = CursorUtil.getColumnIndex(_cursor, "saleEnds");
      final int _cursorIndexOfOnSale = CursorUtil.getColumnIndex(_cursor, "onSale");
      final int _cursorIndexOfLowestPrice = CursorUtil.getColumnIndex(_cursor, "lowestPrice");
      final int _cursorIndexOfNewLowestPrice = CursorUtil.getColumnIndex(_cursor, "newLowestPrice");
      final int _cursorIndexOfBargainScore = CursorUtil.getColumnIndex(_cursor, "bargainScore");
      final int _cursorIndexOfValueScore = CursorUtil.getColumnIndex(_cursor, "valueScore");
      while (_cursor.moveToNext()) {
        // Rows with a NULL junction id are skipped. So are rows whose id is not in this map, for
        // example because it belongs to another chunk.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<PriceEntity> _tmpRelation = _map.get(_tmpKey);
          // _tmpRelation is null only for an id absent from the map, since every present key
          // already holds a list.
          if (_tmpRelation != null) {
            final PriceEntity _item_1;
            _item_1 = new PriceEntity();
            if (_cursorIndexOfCountryCode != -1) {
              _item_1.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
            }
            if (_cursorIndexOfGameId != -1) {
              _item_1.setGameId(_cursor.getString(_cursorIndexOfGameId));
            }
            if (_cursorIndexOfCurrentPrice != -1) {
              _item_1.setCurrentPrice(_cursor.getDouble(_cursorIndexOfCurrentPrice));
            }
            if (_cursorIndexOfRegularPrice != -1) {
              _item_1.setRegularPrice(_cursor.getDouble(_cursorIndexOfRegularPrice));
            }
            if (_cursorIndexOfDiscountPrice != -1) {
              _item_1.setDiscountPrice(_cursor.getDouble(_cursorIndexOfDiscountPrice));
            }
            if (_cursorIndexOfDiscountPercentage != -1) {
              _item_1.setDiscountPercentage(_cursor.getInt(_cursorIndexOfDiscountPercentage));
            }
            if (_cursorIndexOfSaleStarts != -1) {
              _item_1.setSaleStarts(_cursor.getLong(_cursorIndexOfSaleStarts));
            }
            if (_cursorIndexOfSaleEnds != -1) {
              _item_1.setSaleEnds(_cursor.getLong(_cursorIndexOfSaleEnds));
            }
            if (_cursorIndexOfOnSale != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnSale);
              _item_1.setOnSale(_tmp != 0);
            }
            if (_cursorIndexOfLowestPrice != -1) {
              _item_1.setLowestPrice(_cursor.getDouble(_cursorIndexOfLowestPrice));
            }
            if (_cursorIndexOfNewLowestPrice != -1) {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
              _item_1.setNewLowestPrice(_tmp_1 != 0);
            }
            if (_cursorIndexOfBargainScore != -1) {
              _item_1.setBargainScore(_cursor.getDouble(_cursorIndexOfBargainScore));
            }
            if (_cursorIndexOfValueScore != -1) {
              _item_1.setValueScore(_cursor.getDouble(_cursorIndexOfValueScore));
            }
            // Appends to the caller's list, so a game's prices build up across every matching row
            // in cursor order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each key's null placeholder with the details row whose gameId equals the key; keys
  // without a row keep null. Unlike the list relations, results are new objects put into the map,
  // so chunked calls must copy their maps back.
  private void __fetchRelationshipdetailsAsnetLanvidorEshopRoomModelDetailsEntity(
      final ArrayMap<String, DetailsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map sends no query and leaves everything unchanged.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into chunks of 999 and copy the fetched values back
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk gets its own map with the same capacity as the bind limit.
      ArrayMap<String, DetailsEntity> _tmpInnerMap = new ArrayMap<String, DetailsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Chunks start with null values because details are stored by replacing the value, not by
        // appending to a shared list.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdetailsAsnetLanvidorEshopRoomModelDetailsEntity(_tmpInnerMap);
          // Copies the chunk's fetched entities, and any remaining nulls, back into the caller's
          // map. Without this step the caller would see only nulls for an oversized map. putAll on
          // keys that are already present replaces their values without changing the key set, so
          // _mapIndex stays valid for keyAt.
          _map.putAll((Map<String, DetailsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DetailsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipdetailsAsnetLanvidorEshopRoomModelDetailsEntity(_tmpInnerMap);
        _map.putAll((Map<String, DetailsEntity>) _tmpInnerMap);
      }
      // The chunked path ends here; only maps within the limit reach the single query below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Queries details directly by gameId, with no alias step, selecting just the two columns a
    // DetailsEntity receives.
    _stringBuilder.append("SELECT `gameId`,`description` FROM `details` WHERE `gameId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Matching uses the gameId column. If it can't be found, the method returns early, the
      // finally block still closes the cursor, and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "gameId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndex(_cursor, "gameId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // containsKey is the membership test because every value is still null at this point, so
          // get() couldn't tell a present key from a missing one.
          if (_map.containsKey(_tmpKey)) {
            final DetailsEntity _item_1;
            _item_1 = new DetailsEntity();
            if (_cursorIndexOfGameId != -1) {
              _item_1.setGameId(_cursor.getString(_cursorIndexOfGameId));
            }
            if (_cursorIndexOfDescription != -1) {
              _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
            }
            // When several details rows share a gameId, each put overwrites the previous one, so
            // the last row in cursor order wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each tags row to the list of its gameId. Matching is direct on gameId, like the
  // details fetch, but results build up in lists, like the prices fetch, so chunking needs no
  // copy-back.
  private void __fetchRelationshiptagsAsnetLanvidorEshopRoomModelTagEntity(
      final ArrayMap<String, ArrayList<TagEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into chunks of 999 to stay under the SQLite bind-variable limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TagEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // valueAt hands the same list object to the chunk, which is why the recursive call's
        // appends are already visible in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptagsAsnetLanvidorEshopRoomModelTagEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        // Sends the last partial chunk, with the same remainder rule as the prices fetch.
        __fetchRelationshiptagsAsnetLanvidorEshopRoomModelTagEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the three TagEntity columns for every key in one IN list.
    _stringBuilder.append("SELECT `gameId`,`tag`,`addedDate` FROM `tags` WHERE `gameId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // An early return when gameId can't be found leaves every list as it was, which for
      // findOneById's keys means empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "gameId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndex(_cursor, "gameId");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, "tag");
      final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndex(_cursor, "addedDate");
      // Every matching row is kept, so if the table stores the same tag twice for a game, the list
      // holds it twice.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<TagEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TagEntity _item_1;
            _item_1 = new TagEntity();
            if (_cursorIndexOfGameId != -1) {
              _item_1.setGameId(_cursor.getString(_cursorIndexOfGameId));
            }
            if (_cursorIndexOfTag != -1) {
              _item_1.setTag(_cursor.getString(_cursorIndexOfTag));
            }
            if (_cursorIndexOfAddedDate != -1) {
              _item_1.setAddedDate(_cursor.getLong(_cursorIndexOfAddedDate));
            }
            // Tags are appended in the order the cursor returns them. There is no ORDER BY, so the
            // list order is whatever SQLite chooses.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds a GameEntity from the cursor's current row without moving the cursor, so callers must
  // position it first. It never returns null: a row containing none of the game columns still
  // yields an entity with every field at its default.
  private GameEntity readGameEntity(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfRegion = _cursor.getColumnIndex("region");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfSlug = _cursor.getColumnIndex("slug");
    final int _cursorIndexOfRating = _cursor.getColumnIndex("rating");
    final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndex("thumbnailUrl");
    final int _cursorIndexOfDemoAvailable = _cursor.getColumnIndex("demoAvailable");
    final int _cursorIndexOfReleaseDate = _cursor.getColumnIndex("releaseDate");
    final int _cursorIndexOfPublisher = _cursor.getColumnIndex("publisher");
    final int _cursorIndexOfGenres = _cursor.getColumnIndex("genres");
    final int _cursorIndexOfLength = _cursor.getColumnIndex("length");
    final GameEntity _item;
    _item = new GameEntity();
    // Whether a field is set depends on the column being present, not on its value, so a present
    // NULL string column still sets the field to null.
    if (_cursorIndexOfId != -1) {
      _item.setId(_cursor.getString(_cursorIndexOfId));
    }
    if (_cursorIndexOfRegion != -1) {
      _item.setRegion(_cursor.getString(_cursorIndexOfRegion));
    }
    if (_cursorIndexOfTitle != -1) {
      _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
    }
    if (_cursorIndexOfSlug != -1) {
      _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
    }
    if (_cursorIndexOfRating != -1) {
      _item.setRating(_cursor.getDouble(_cursorIndexOfRating));
    }
    if (_cursorIndexOfThumbnailUrl != -1) {
      _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
    }
    // Non-zero means true, matching the 1/0 that the insert and update adapters store.
    if (_cursorIndexOfDemoAvailable != -1) {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfDemoAvailable);
      _item.setDemoAvailable(_tmp != 0);
    }
    if (_cursorIndexOfReleaseDate != -1) {
      _item.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
    }
    if (_cursorIndexOfPublisher != -1) {
      _item.setPublisher(_cursor.getString(_cursorIndexOfPublisher));
    }
    if (_cursorIndexOfGenres != -1) {
      _item.setGenres(_cursor.getString(_cursorIndexOfGenres));
    }
    if (_cursorIndexOfLength != -1) {
      _item.setLength(_cursor.getInt(_cursorIndexOfLength));
    }
    // Returns the filled entity; the cursor is left on the same row for the caller to advance or
    // close.
    return _item;
  }
}
