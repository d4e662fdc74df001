/*
 * Reads and writes rows of the exchangeRates table, whose columns are currencyCode and micros,
 * through a RoomDatabase on behalf of ExchangeRateDao. The constructor builds four statement
 * adapters once: insert-or-abort, insert-or-ignore, delete by currencyCode, and update by
 * currencyCode. Each write method wraps its adapter call in a transaction that commits only when
 * setTransactionSuccessful is reached. upsert runs the superclass logic inside such a transaction.
 * Reads run through DBUtil.query and map rows onto ExchangeRateEntity, returning an Optional or a
 * list, and the cursor is closed in a finally block.
 */
package net.lanvidor.eshop.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.lanvidor.eshop.room.model.ExchangeRateEntity;

@SuppressWarnings("unchecked")
public final class ExchangeRateDao_Impl extends ExchangeRateDao {
  private final RoomDatabase __db;

  /**
   * Adapter behind insert. Its INSERT OR ABORT makes a constraint conflict throw out of insert, so
   * that call's transaction is rolled back.
   */
  private final EntityInsertionAdapter<ExchangeRateEntity> __insertionAdapterOfExchangeRateEntity;

  /**
   * Adapter behind both tryInsert overloads. Its INSERT OR IGNORE skips a conflicting row instead
   * of throwing, and SQLite then reports -1 as the row id for that row.
   */
  private final EntityInsertionAdapter<ExchangeRateEntity> __insertionAdapterOfExchangeRateEntity_1;

  /**
   * Binds only currencyCode, so a row is deleted by its code regardless of the entity's micros
   * value.
   */
  private final EntityDeletionOrUpdateAdapter<ExchangeRateEntity> __deletionAdapterOfExchangeRateEntity;

  /**
   * Binds currencyCode twice, once as the SET value at index 1 and once as the WHERE key at index
   * 3. The matched row therefore keeps its code and only micros changes.
   */
  private final EntityDeletionOrUpdateAdapter<ExchangeRateEntity> __updateAdapterOfExchangeRateEntity;

  public ExchangeRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExchangeRateEntity = new EntityInsertionAdapter<ExchangeRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `exchangeRates` (`currencyCode`,`micros`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangeRateEntity value) {
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        stmt.bindLong(2, value.getMicros());
      }
    };
    this.__insertionAdapterOfExchangeRateEntity_1 = new EntityInsertionAdapter<ExchangeRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `exchangeRates` (`currencyCode`,`micros`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangeRateEntity value) {
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        stmt.bindLong(2, value.getMicros());
      }
    };
    this.__deletionAdapterOfExchangeRateEntity = new EntityDeletionOrUpdateAdapter<ExchangeRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exchangeRates` WHERE `currencyCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangeRateEntity value) {
        // A null code binds SQL NULL, and "currencyCode = NULL" is never true in SQL, so nothing
        // is deleted for it. The update adapter behaves the same way.
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
      }
    };
    this.__updateAdapterOfExchangeRateEntity = new EntityDeletionOrUpdateAdapter<ExchangeRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `exchangeRates` SET `currencyCode` = ?,`micros` = ? WHERE `currencyCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangeRateEntity value) {
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        stmt.bindLong(2, value.getMicros());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrencyCode());
        }
      }
    };
  }

  @Override
  public void insert(final ExchangeRateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExchangeRateEntity.insert(item);
      // Only reaching this line makes endTransaction commit. If the adapter throws, the finally
      // block ends the transaction without it, and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long tryInsert(final ExchangeRateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfExchangeRateEntity_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> tryInsert(final List<ExchangeRateEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per item in input order, with -1 for each skipped item. Every item is
      // inserted in the same transaction.
      List<Long> _result = __insertionAdapterOfExchangeRateEntity_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ExchangeRateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExchangeRateEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ExchangeRateEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item inside this one transaction, so an exception on any item
      // rolls back the earlier deletes too.
      __deletionAdapterOfExchangeRateEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExchangeRateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExchangeRateEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ExchangeRateEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExchangeRateEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final ExchangeRateEntity item) {
    // Whatever statements the superclass upsert issues run inside this transaction, so they commit
    // or roll back together.
    __db.beginTransaction();
    try {
      ExchangeRateDao_Impl.super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<ExchangeRateEntity> items) {
    __db.beginTransaction();
    try {
      ExchangeRateDao_Impl.super.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Optional<ExchangeRateEntity> getExchangeRate(final String currencyCode) {
    final String _sql = "SELECT * FROM exchangeRates WHERE currencyCode = ?";
    // Takes a query object from Room's pool sized for one argument. It must be handed back through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currencyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currencyCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the column is absent. entityFromCursor instead tolerates a missing column.
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "micros");
      final ExchangeRateEntity _result;
      // Only the first row is read. An empty result gives Optional.empty().
      if (_cursor.moveToFirst()) {
        _result = new ExchangeRateEntity();
        _result.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
        _result.setMicros(_cursor.getLong(_cursorIndexOfMicros));
      } else {
        _result = null;
      }
      return Optional.ofNullable(_result);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExchangeRateEntity> findByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's SQL and arguments run as given. Rows are mapped by column name through
    // entityFromCursor.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the row count, so filling it does not grow the backing array.
      final List<ExchangeRateEntity> _result = new ArrayList<ExchangeRateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Optional<ExchangeRateEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final ExchangeRateEntity _result;
      // Only the first row is mapped, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return Optional.ofNullable(_result);
    } finally {
      _cursor.close();
    }
  }

  /**
   * getColumnIndex returns -1 for a column the query did not select, and that field is then left
   * at the entity's default. For example, "SELECT micros FROM exchangeRates" yields entities whose
   * micros are set but whose currencyCode is not.
   */
  private ExchangeRateEntity entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndex("currencyCode");
    final int _cursorIndexOfMicros = _cursor.getColumnIndex("micros");
    final ExchangeRateEntity _item = new ExchangeRateEntity();
    if (_cursorIndexOfCurrencyCode != -1) {
      _item.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
    }
    if (_cursorIndexOfMicros != -1) {
      _item.setMicros(_cursor.getLong(_cursorIndexOfMicros));
    }
    return _item;
  }
}
