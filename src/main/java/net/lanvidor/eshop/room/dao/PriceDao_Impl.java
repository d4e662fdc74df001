/*
 * Maps PriceEntity objects to rows of the prices table and back through Room. One RoomDatabase is
 * shared by four statement adapters, each pairing fixed SQL with a bind method that writes an
 * entity's fields into numbered parameters. The write methods run an adapter inside a transaction
 * that commits only if the call returns normally. The read methods either build their own SELECT
 * with bound game ids and require every column, or run a caller-supplied query and fill only the
 * columns it returns. Booleans travel as 1 and 0, and delete and update find their row by the
 * countryCode and gameId pair.
 */
package net.lanvidor.eshop.room.dao;

import android.database.Cursor;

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
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.lanvidor.eshop.room.model.PriceEntity;

/**
 * Concrete PriceDao whose abstract query methods are implemented here, while upsert keeps its
 * superclass logic and is only wrapped in a transaction.
 */
@SuppressWarnings("unchecked")
public final class PriceDao_Impl extends PriceDao {
  /**
   * Database used by every adapter and query, and the source of the transactions that wrap each
   * write, so a failing write leaves nothing behind.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with conflict resolution ABORT: a row that violates a constraint on prices
   * makes the insert throw, so insert() reports a clash as an exception rather than skipping the
   * row.
   */
  private final EntityInsertionAdapter<PriceEntity> __insertionAdapterOfPriceEntity;

  /**
   * Same column list and binding as the adapter above but with IGNORE, used by both tryInsert
   * methods: a conflicting row is skipped and its returned row id is -1 instead of an exception.
   */
  private final EntityInsertionAdapter<PriceEntity> __insertionAdapterOfPriceEntity_1;

  /**
   * Deletes by the countryCode and gameId pair only; the other fields of the passed entity play no
   * part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<PriceEntity> __deletionAdapterOfPriceEntity;

  /**
   * Rewrites all thirteen columns of the row matched by the entity's own countryCode and gameId;
   * ABORT makes a constraint violation throw.
   */
  private final EntityDeletionOrUpdateAdapter<PriceEntity> __updateAdapterOfPriceEntity;

  /**
   * Adapters are built once here and reused for every call, each taking its SQL from createQuery
   * and its values from bind.
   */
  public PriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceEntity = new EntityInsertionAdapter<PriceEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen column names here must stay in the same order as parameter indexes 1 to 13
        // in bind below; reordering one without the other stores values in the wrong columns
        // without any error.
        return "INSERT OR ABORT INTO `prices` (`countryCode`,`gameId`,`currentPrice`,`regularPrice`,`discountPrice`,`discountPercentage`,`saleStarts`,`saleEnds`,`onSale`,`lowestPrice`,`newLowestPrice`,`bargainScore`,`valueScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceEntity value) {
        // Null keys are bound as SQL NULL because bindString does not accept null.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameId());
        }
        // Primitive getters cannot return null, so numeric columns are bound directly;
        // discountPercentage, saleStarts and saleEnds all go through bindLong.
        stmt.bindDouble(3, value.getCurrentPrice());
        stmt.bindDouble(4, value.getRegularPrice());
        stmt.bindDouble(5, value.getDiscountPrice());
        stmt.bindLong(6, value.getDiscountPercentage());
        stmt.bindLong(7, value.getSaleStarts());
        stmt.bindLong(8, value.getSaleEnds());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below treat any
        // nonzero value as true.
        _tmp = value.isOnSale() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindDouble(10, value.getLowestPrice());
        final int _tmp_1;
        _tmp_1 = value.isNewLowestPrice() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindDouble(12, value.getBargainScore());
        stmt.bindDouble(13, value.getValueScore());
      }
    };
    this.__insertionAdapterOfPriceEntity_1 = new EntityInsertionAdapter<PriceEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the conflict clause differs from the ABORT adapter, so both bind methods must
        // change together if a column is added.
        return "INSERT OR IGNORE INTO `prices` (`countryCode`,`gameId`,`currentPrice`,`regularPrice`,`discountPrice`,`discountPercentage`,`saleStarts`,`saleEnds`,`onSale`,`lowestPrice`,`newLowestPrice`,`bargainScore`,`valueScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceEntity value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameId());
        }
        stmt.bindDouble(3, value.getCurrentPrice());
        stmt.bindDouble(4, value.getRegularPrice());
        stmt.bindDouble(5, value.getDiscountPrice());
        stmt.bindLong(6, value.getDiscountPercentage());
        stmt.bindLong(7, value.getSaleStarts());
        stmt.bindLong(8, value.getSaleEnds());
        final int _tmp;
        _tmp = value.isOnSale() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindDouble(10, value.getLowestPrice());
        final int _tmp_1;
        _tmp_1 = value.isNewLowestPrice() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindDouble(12, value.getBargainScore());
        stmt.bindDouble(13, value.getValueScore());
      }
    };
    this.__deletionAdapterOfPriceEntity = new EntityDeletionOrUpdateAdapter<PriceEntity>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and NULL = NULL is not true in SQL, so an entity with a null
        // countryCode or gameId deletes no row.
        return "DELETE FROM `prices` WHERE `countryCode` = ? AND `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceEntity value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameId());
        }
      }
    };
    this.__updateAdapterOfPriceEntity = new EntityDeletionOrUpdateAdapter<PriceEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 13 feed SET and 14 to 15 feed WHERE. Because the key columns are set to
        // the same values they are matched on, an update never moves a row to another key: an
        // entity with countryCode US and gameId g1 only rewrites the US/g1 row, and if that row is
        // absent nothing changes.
        return "UPDATE OR ABORT `prices` SET `countryCode` = ?,`gameId` = ?,`currentPrice` = ?,`regularPrice` = ?,`discountPrice` = ?,`discountPercentage` = ?,`saleStarts` = ?,`saleEnds` = ?,`onSale` = ?,`lowestPrice` = ?,`newLowestPrice` = ?,`bargainScore` = ?,`valueScore` = ? WHERE `countryCode` = ? AND `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceEntity value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameId());
        }
        stmt.bindDouble(3, value.getCurrentPrice());
        stmt.bindDouble(4, value.getRegularPrice());
        stmt.bindDouble(5, value.getDiscountPrice());
        stmt.bindLong(6, value.getDiscountPercentage());
        stmt.bindLong(7, value.getSaleStarts());
        stmt.bindLong(8, value.getSaleEnds());
        final int _tmp;
        _tmp = value.isOnSale() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindDouble(10, value.getLowestPrice());
        final int _tmp_1;
        _tmp_1 = value.isNewLowestPrice() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindDouble(12, value.getBargainScore());
        stmt.bindDouble(13, value.getValueScore());
        // The key is bound a second time for the WHERE clause, from the same getters as parameters
        // 1 and 2.
        if (value.getCountryCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountryCode());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGameId());
        }
      }
    };
  }

  @Override
  public void insert(final PriceEntity entity) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Every write below follows the same order: begin, run the adapter, mark successful, end in
    // finally; if the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPriceEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long tryInsert(final PriceEntity priceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfPriceEntity_1.insertAndReturnId(priceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> tryInsert(final List<PriceEntity> priceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input entity in list order, with -1 for each skipped one; all inserts share one
      // transaction, so an exception other than an ignored conflict rolls the whole batch back.
      List<Long> _result = __insertionAdapterOfPriceEntity_1.insertAndReturnIdsList(priceEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PriceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this entity; a key that matches no row is not an error.
      __deletionAdapterOfPriceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<PriceEntity> priceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity gets its own DELETE execution on the shared statement, all inside this one
      // transaction, so an exception part way through undoes the earlier deletions.
      __deletionAdapterOfPriceEntity.handleMultiple(priceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PriceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose key matches no row leaves the table unchanged and raises no error.
      __updateAdapterOfPriceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<PriceEntity> priceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch update in one transaction: either every entity's row is rewritten or, on an
      // exception, none is.
      __updateAdapterOfPriceEntity.handleMultiple(priceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final PriceEntity entity) {
    // The upsert logic lives in the superclass; wrapping it here makes whatever reads and writes
    // it performs commit together or not at all.
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<PriceEntity> pricesList) {
    __db.beginTransaction();
    try {
      super.upsert(pricesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PriceEntity> getPrices(final String gameId) {
    // Reads every price row for one game, across all countryCode values, mapped field by field.
    final String _sql = "SELECT * FROM prices WHERE gameId = ?";
    // acquire takes a pooled statement sized for one argument, which must be handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gameId binds NULL, and gameId = NULL matches nothing, so the result is an empty list
    // rather than an exception.
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if the result lacks a column, which with SELECT * happens only when
      // the prices table itself lacks it, so a schema change shows up here as an exception.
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
      // Capacity comes from the row count, so the list never grows while filling.
      final List<PriceEntity> _result = new ArrayList<PriceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceEntity _item;
        _item = new PriceEntity();
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpGameId;
        _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        _item.setGameId(_tmpGameId);
        final double _tmpCurrentPrice;
        _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item.setCurrentPrice(_tmpCurrentPrice);
        final double _tmpRegularPrice;
        _tmpRegularPrice = _cursor.getDouble(_cursorIndexOfRegularPrice);
        _item.setRegularPrice(_tmpRegularPrice);
        final double _tmpDiscountPrice;
        _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
        _item.setDiscountPrice(_tmpDiscountPrice);
        final int _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getInt(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final long _tmpSaleStarts;
        _tmpSaleStarts = _cursor.getLong(_cursorIndexOfSaleStarts);
        _item.setSaleStarts(_tmpSaleStarts);
        final long _tmpSaleEnds;
        _tmpSaleEnds = _cursor.getLong(_cursorIndexOfSaleEnds);
        _item.setSaleEnds(_tmpSaleEnds);
        final boolean _tmpOnSale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnSale);
        // Any nonzero stored value reads as true, matching the 1/0 written by the adapters.
        _tmpOnSale = _tmp != 0;
        _item.setOnSale(_tmpOnSale);
        final double _tmpLowestPrice;
        _tmpLowestPrice = _cursor.getDouble(_cursorIndexOfLowestPrice);
        _item.setLowestPrice(_tmpLowestPrice);
        final boolean _tmpNewLowestPrice;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
        _tmpNewLowestPrice = _tmp_1 != 0;
        _item.setNewLowestPrice(_tmpNewLowestPrice);
        final double _tmpBargainScore;
        _tmpBargainScore = _cursor.getDouble(_cursorIndexOfBargainScore);
        _item.setBargainScore(_tmpBargainScore);
        final double _tmpValueScore;
        _tmpValueScore = _cursor.getDouble(_cursorIndexOfValueScore);
        _item.setValueScore(_tmpValueScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PriceEntity> getPrices(final Collection<String> gameIds) {
    // The SQL is assembled at call time because the number of ? placeholders depends on the
    // collection size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM prices WHERE gameId IN (");
    final int _inputSize = gameIds.size();
    // Appends one ? per id separated by commas; for three ids the text becomes gameId IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting only by countryCode leaves the order of rows that share a country unspecified.
    _stringBuilder.append(") ORDER BY countryCode ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so binding runs from index 1 to the
    // collection size; for three ids indexes 1, 2 and 3 are used.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the collection's iteration order; a null element binds NULL and matches no
    // row, and a duplicate id does not duplicate rows because IN is a membership test.
    for (String _item : gameIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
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
      // Same field mapping as the single-id getPrices; a new column must be added to both.
      final List<PriceEntity> _result = new ArrayList<PriceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceEntity _item_1;
        _item_1 = new PriceEntity();
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item_1.setCountryCode(_tmpCountryCode);
        final String _tmpGameId;
        _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        _item_1.setGameId(_tmpGameId);
        final double _tmpCurrentPrice;
        _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
        _item_1.setCurrentPrice(_tmpCurrentPrice);
        final double _tmpRegularPrice;
        _tmpRegularPrice = _cursor.getDouble(_cursorIndexOfRegularPrice);
        _item_1.setRegularPrice(_tmpRegularPrice);
        final double _tmpDiscountPrice;
        _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
        _item_1.setDiscountPrice(_tmpDiscountPrice);
        final int _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getInt(_cursorIndexOfDiscountPercentage);
        _item_1.setDiscountPercentage(_tmpDiscountPercentage);
        final long _tmpSaleStarts;
        _tmpSaleStarts = _cursor.getLong(_cursorIndexOfSaleStarts);
        _item_1.setSaleStarts(_tmpSaleStarts);
        final long _tmpSaleEnds;
        _tmpSaleEnds = _cursor.getLong(_cursorIndexOfSaleEnds);
        _item_1.setSaleEnds(_tmpSaleEnds);
        final boolean _tmpOnSale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnSale);
        _tmpOnSale = _tmp != 0;
        _item_1.setOnSale(_tmpOnSale);
        final double _tmpLowestPrice;
        _tmpLowestPrice = _cursor.getDouble(_cursorIndexOfLowestPrice);
        _item_1.setLowestPrice(_tmpLowestPrice);
        final boolean _tmpNewLowestPrice;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
        _tmpNewLowestPrice = _tmp_1 != 0;
        _item_1.setNewLowestPrice(_tmpNewLowestPrice);
        final double _tmpBargainScore;
        _tmpBargainScore = _cursor.getDouble(_cursorIndexOfBargainScore);
        _item_1.setBargainScore(_tmpBargainScore);
        final double _tmpValueScore;
        _tmpValueScore = _cursor.getDouble(_cursorIndexOfValueScore);
        _item_1.setValueScore(_tmpValueScore);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs any caller-built query; columns it does not return keep the values a new PriceEntity has,
   * because entityFromCursor skips them.
   */
  @Override
  public List<PriceEntity> findByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // No statement is released here because the query object stays with the caller.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<PriceEntity> result = new ArrayList<PriceEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        // Each row is mapped on its own, and entityFromCursor looks the column indexes up again
        // for every row.
        result.add(entityFromCursor(cursor));
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public Optional<PriceEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // moveToFirst is false on an empty result, which gives an empty Optional; only the first row
      // is read even if the query returns more.
      return Optional.ofNullable(cursor.moveToFirst() ? entityFromCursor(cursor) : null);
    } finally {
      cursor.close();
    }
  }

  /**
   * Builds one entity from the row the cursor is already positioned on; unlike getPrices it
   * accepts results that contain only some of the columns.
   */
  private PriceEntity entityFromCursor(Cursor _cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing, and each -1 below skips
    // that setter.
    final int _cursorIndexOfCountryCode = _cursor.getColumnIndex("countryCode");
    final int _cursorIndexOfGameId = _cursor.getColumnIndex("gameId");
    final int _cursorIndexOfCurrentPrice = _cursor.getColumnIndex("currentPrice");
    final int _cursorIndexOfRegularPrice = _cursor.getColumnIndex("regularPrice");
    final int _cursorIndexOfDiscountPrice = _cursor.getColumnIndex("discountPrice");
    final int _cursorIndexOfDiscountPercentage = _cursor.getColumnIndex("discountPercentage");
    final int _cursorIndexOfSaleStarts = _cursor.getColumnIndex("saleStarts");
    final int _cursorIndexOfSaleEnds = _cursor.getColumnIndex("saleEnds");
    final int _cursorIndexOfOnSale = _cursor.getColumnIndex("onSale");
    final int _cursorIndexOfLowestPrice = _cursor.getColumnIndex("lowestPrice");
    final int _cursorIndexOfNewLowestPrice = _cursor.getColumnIndex("newLowestPrice");
    final int _cursorIndexOfBargainScore = _cursor.getColumnIndex("bargainScore");
    final int _cursorIndexOfValueScore = _cursor.getColumnIndex("valueScore");
    final PriceEntity _entity = new PriceEntity();
    // A query selecting only gameId and currentPrice, for example, sets those two fields and
    // leaves the other eleven as a new PriceEntity has them.
    if (_cursorIndexOfCountryCode != -1) {
      final String _tmpCountryCode;
      _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
      _entity.setCountryCode(_tmpCountryCode);
    }
    if (_cursorIndexOfGameId != -1) {
      final String _tmpGameId;
      _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
      _entity.setGameId(_tmpGameId);
    }
    if (_cursorIndexOfCurrentPrice != -1) {
      final double _tmpCurrentPrice;
      _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
      _entity.setCurrentPrice(_tmpCurrentPrice);
    }
    if (_cursorIndexOfRegularPrice != -1) {
      final double _tmpRegularPrice;
      _tmpRegularPrice = _cursor.getDouble(_cursorIndexOfRegularPrice);
      _entity.setRegularPrice(_tmpRegularPrice);
    }
    if (_cursorIndexOfDiscountPrice != -1) {
      final double _tmpDiscountPrice;
      _tmpDiscountPrice = _cursor.getDouble(_cursorIndexOfDiscountPrice);
      _entity.setDiscountPrice(_tmpDiscountPrice);
    }
    if (_cursorIndexOfDiscountPercentage != -1) {
      final int _tmpDiscountPercentage;
      _tmpDiscountPercentage = _cursor.getInt(_cursorIndexOfDiscountPercentage);
      _entity.setDiscountPercentage(_tmpDiscountPercentage);
    }
    if (_cursorIndexOfSaleStarts != -1) {
      final long _tmpSaleStarts;
      _tmpSaleStarts = _cursor.getLong(_cursorIndexOfSaleStarts);
      _entity.setSaleStarts(_tmpSaleStarts);
    }
    if (_cursorIndexOfSaleEnds != -1) {
      final long _tmpSaleEnds;
      _tmpSaleEnds = _cursor.getLong(_cursorIndexOfSaleEnds);
      _entity.setSaleEnds(_tmpSaleEnds);
    }
    if (_cursorIndexOfOnSale != -1) {
      final boolean _tmpOnSale;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfOnSale);
      // Same 1/0 convention as the adapters, so nonzero reads as true.
      _tmpOnSale = _tmp != 0;
      _entity.setOnSale(_tmpOnSale);
    }
    if (_cursorIndexOfLowestPrice != -1) {
      final double _tmpLowestPrice;
      _tmpLowestPrice = _cursor.getDouble(_cursorIndexOfLowestPrice);
      _entity.setLowestPrice(_tmpLowestPrice);
    }
    if (_cursorIndexOfNewLowestPrice != -1) {
      final boolean _tmpNewLowestPrice;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfNewLowestPrice);
      _tmpNewLowestPrice = _tmp_1 != 0;
      _entity.setNewLowestPrice(_tmpNewLowestPrice);
    }
    if (_cursorIndexOfBargainScore != -1) {
      final double _tmpBargainScore;
      _tmpBargainScore = _cursor.getDouble(_cursorIndexOfBargainScore);
      _entity.setBargainScore(_tmpBargainScore);
    }
    if (_cursorIndexOfValueScore != -1) {
      final double _tmpValueScore;
      _tmpValueScore = _cursor.getDouble(_cursorIndexOfValueScore);
      _entity.setValueScore(_tmpValueScore);
    }
    return _entity;
  }
}
