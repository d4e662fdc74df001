/*
 * Implements the country data access object over a countries table keyed by code, turning
 * CountryEntity calls into bound SQLite statements. The constructor builds four statement adapters
 * on one database handle: an aborting insert, an ignoring insert, a delete by code and a full-row
 * update by code. Each write method opens a transaction, runs one adapter or the superclass
 * upsert, marks success and then ends the transaction in a finally block, so a thrown exception
 * rolls the whole call back. Read methods run a query, copy cursor rows into new entities and
 * close the cursor before returning.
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

import net.lanvidor.eshop.room.model.CountryEntity;

/**
 * Holds only the database handle and the four adapters fixed in the constructor; the read methods
 * query the handle directly instead of going through an adapter.
 */
@SuppressWarnings("unchecked")
public final class CountryDao_Impl extends CountryDao {
  /**
   * Every adapter is built on this same handle, so their statements run inside whatever
   * transaction the calling method has opened.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(); OR ABORT makes a row whose code already exists fail with a constraint error,
   * which escapes before setTransactionSuccessful and so is rolled back.
   */
  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

  /**
   * Used by both tryInsert overloads; OR IGNORE skips a conflicting row instead of failing, and
   * that row is reported as -1.
   */
  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity_1;

  /**
   * Binds only the entity's code, so the other fields of the passed entity are never read when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter<CountryEntity> __deletionAdapterOfCountryEntity;

  private final EntityDeletionOrUpdateAdapter<CountryEntity> __updateAdapterOfCountryEntity;

  /**
   * Each adapter pairs the SQL from createQuery with a bind method that fills its placeholders in
   * the order of the SQL's column list.
   */
  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `countries` (`code`,`name`,`language`,`currencyCode`,`currencyName`,`region`,`lastUpdate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // A null field is bound as SQL NULL instead of being passed to bindString; placeholders 1
        // to 7 follow the column list, so a new column needs a placeholder and a bind at the
        // matching position.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }
        if (value.getCurrencyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyName());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegion());
        }
        // lastUpdate is a boxed Long, so null is stored as NULL rather than 0, keeping an unset
        // value distinct from the value 0 when read back.
        if (value.getLastUpdate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastUpdate());
        }
      }
    };
    // Same column order and bindings as the adapter above; only the conflict clause differs.
    this.__insertionAdapterOfCountryEntity_1 = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `countries` (`code`,`name`,`language`,`currencyCode`,`currencyName`,`region`,`lastUpdate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }
        if (value.getCurrencyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyName());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegion());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastUpdate());
        }
      }
    };
    this.__deletionAdapterOfCountryEntity = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `countries` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // A null code binds NULL, and code = NULL is never true in SQL, so such an entity deletes
        // no row.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    this.__updateAdapterOfCountryEntity = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 set the columns and placeholder 8 picks the row; both 1 and 8 come
        // from getCode, so the key is rewritten to its own value, and an entity whose code has no
        // stored row changes nothing.
        return "UPDATE OR ABORT `countries` SET `code` = ?,`name` = ?,`language` = ?,`currencyCode` = ?,`currencyName` = ?,`region` = ?,`lastUpdate` = ? WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }
        if (value.getCurrencyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyName());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegion());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastUpdate());
        }
        // Bound again for the WHERE clause; without it placeholder 8 would stay unbound, which
        // SQLite reads as NULL, matching no row.
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
      }
    };
  }

  /**
   * Inserts one row and throws on a duplicate code; because success is never marked in that case,
   * endTransaction leaves nothing behind.
   */
  @Override
  public void insert(final CountryEntity entity) {
    // Throws if the handle is inside a suspending transaction, before this blocking transaction is
    // started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 when a row with the same code already exists; the stored row is
   * then left unchanged.
   */
  @Override
  public long tryInsert(final CountryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCountryEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one id per entity in input order; for
   * example, inserting codes A and B when B is already stored returns A's new id followed by -1.
   */
  @Override
  public List<Long> tryInsert(final List<CountryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCountryEntity_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CountryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting an entity that isn't stored completes
      // without error.
      __deletionAdapterOfCountryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CountryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so an exception part way through restores every row.
      __deletionAdapterOfCountryEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CountryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped; updating an unstored entity changes
      // nothing and does not insert it.
      __updateAdapterOfCountryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<CountryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCountryEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass upsert inside a transaction so whatever statements it issues commit or
   * roll back together.
   */
  @Override
  public void upsert(final CountryEntity entity) {
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<CountryEntity> entities) {
    __db.beginTransaction();
    try {
      super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null code binds NULL and, like an unknown code, yields Optional.empty(); otherwise the first
   * matching row is returned.
   */
  @Override
  public Optional<CountryEntity> getCountry(final String countryCode) {
    final String _sql = "SELECT * FROM countries WHERE code = ?";
    // Takes a pooled statement sized for one argument; the finally block releases it only after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if a column is absent; for this fixed SELECT * that would mean the
      // table and entity disagree.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final CountryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CountryEntity();
        _result.setCode(_cursor.getString(_cursorIndexOfCode));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        _result.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
        _result.setCurrencyName(_cursor.getString(_cursorIndexOfCurrencyName));
        _result.setRegion(_cursor.getString(_cursorIndexOfRegion));
        final Long _tmpLastUpdate;
        // getLong returns a primitive and cannot express NULL, so the null check comes first to
        // keep a missing lastUpdate as null.
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        _result.setLastUpdate(_tmpLastUpdate);
      } else {
        _result = null;
      }
      return Optional.ofNullable(_result);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a caller-built query and maps every row; the list is presized to the cursor's row count,
   * and a query with no rows gives an empty list.
   */
  @Override
  public List<CountryEntity> findByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, query, false, null);
    try {
      final List<CountryEntity> result = new ArrayList<CountryEntity>(c.getCount());
      while (c.moveToNext()) {
        final CountryEntity item = __entityCursorConverter_netLanvidorEshopRoomModelCountryEntity(c);
        result.add(item);
      }
      return result;
    } finally {
      c.close();
    }
  }

  /**
   * Maps only the first row of the result and returns Optional.empty() when there is none; any
   * further rows are ignored.
   */
  @Override
  public Optional<CountryEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, query, false, null);
    try {
      final CountryEntity result;
      if(c.moveToFirst()) {
        result = __entityCursorConverter_netLanvidorEshopRoomModelCountryEntity(c);
      } else {
        result = null;
      }
      return Optional.ofNullable(result);
    } finally {
      c.close();
    }
  }

  /**
   * Uses getColumnIndex, which returns -1 instead of throwing, so a caller's query selecting only
   * code and name yields an entity with just those two fields set and the rest left as
   * constructed.
   */
  private CountryEntity __entityCursorConverter_netLanvidorEshopRoomModelCountryEntity(
      final Cursor cursor) {
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfLanguage = cursor.getColumnIndex("language");
    final int _cursorIndexOfCurrencyCode = cursor.getColumnIndex("currencyCode");
    final int _cursorIndexOfCurrencyName = cursor.getColumnIndex("currencyName");
    final int _cursorIndexOfRegion = cursor.getColumnIndex("region");
    final int _cursorIndexOfLastUpdate = cursor.getColumnIndex("lastUpdate");
    final CountryEntity entity = new CountryEntity();
    if (_cursorIndexOfCode != -1) {
      entity.setCode(cursor.getString(_cursorIndexOfCode));
    }
    if (_cursorIndexOfName != -1) {
      entity.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfLanguage != -1) {
      entity.setLanguage(cursor.getString(_cursorIndexOfLanguage));
    }
    if (_cursorIndexOfCurrencyCode != -1) {
      entity.setCurrencyCode(cursor.getString(_cursorIndexOfCurrencyCode));
    }
    if (_cursorIndexOfCurrencyName != -1) {
      entity.setCurrencyName(cursor.getString(_cursorIndexOfCurrencyName));
    }
    if (_cursorIndexOfRegion != -1) {
      entity.setRegion(cursor.getString(_cursorIndexOfRegion));
    }
    if (_cursorIndexOfLastUpdate != -1) {
      if (cursor.isNull(_cursorIndexOfLastUpdate)) {
        entity.setLastUpdate(null);
      } else {
        entity.setLastUpdate(cursor.getLong(_cursorIndexOfLastUpdate));
      }
    }
    return entity;
  }
}
