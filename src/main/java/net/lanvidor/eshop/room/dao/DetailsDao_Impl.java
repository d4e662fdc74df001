/*
 * Implements the details data access object over a two-column details table keyed by gameId,
 * mapping DetailsEntity objects to and from SQL. The constructor builds four adapters on one
 * database handle: an aborting insert, an ignoring insert, a delete by gameId and an update by
 * gameId. Every write method wraps one adapter call, or the superclass upsert, in a transaction
 * that commits only if no exception escapes. Read methods run a query, copy rows from the cursor
 * into new entities and close the cursor before returning.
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

import net.lanvidor.eshop.room.model.DetailsEntity;

/**
 * State is only the handle and the four adapters set in the constructor; the read methods query
 * the handle directly.
 */
@SuppressWarnings("unchecked")
public final class DetailsDao_Impl extends DetailsDao {
  private final RoomDatabase __db;

  /**
   * Used by insert(); OR ABORT makes a duplicate gameId throw, which rolls back the surrounding
   * transaction.
   */
  private final EntityInsertionAdapter<DetailsEntity> __insertionAdapterOfDetailsEntity;

  /**
   * Used by the tryInsert overloads; OR IGNORE turns a duplicate gameId into a skipped row
   * reported as -1.
   */
  private final EntityInsertionAdapter<DetailsEntity> __insertionAdapterOfDetailsEntity_1;

  private final EntityDeletionOrUpdateAdapter<DetailsEntity> __deletionAdapterOfDetailsEntity;

  private final EntityDeletionOrUpdateAdapter<DetailsEntity> __updateAdapterOfDetailsEntity;

  public DetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetailsEntity = new EntityInsertionAdapter<DetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `details` (`gameId`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailsEntity value) {
        // Placeholder 1 is gameId and 2 is description, matching the column list; a null field is
        // bound as SQL NULL.
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
      }
    };
    // Same bindings as the adapter above; only the conflict clause differs.
    this.__insertionAdapterOfDetailsEntity_1 = new EntityInsertionAdapter<DetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `details` (`gameId`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailsEntity value) {
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfDetailsEntity = new EntityDeletionOrUpdateAdapter<DetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `details` WHERE `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailsEntity value) {
        // A null gameId binds NULL, which gameId = ? never matches, so nothing is deleted.
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
      }
    };
    this.__updateAdapterOfDetailsEntity = new EntityDeletionOrUpdateAdapter<DetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `details` SET `gameId` = ?,`description` = ? WHERE `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailsEntity value) {
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        // Placeholder 3 feeds the WHERE clause with the same gameId as placeholder 1, so the key
        // keeps its value and only description really changes; an unstored gameId updates no row.
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
      }
    };
  }

  @Override
  public void insert(final DetailsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint error here skips setTransactionSuccessful, so endTransaction rolls the insert
      // back.
      __insertionAdapterOfDetailsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 if a row with this gameId already exists; the stored description
   * is then kept, not replaced.
   */
  @Override
  public long tryInsert(final DetailsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDetailsEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction for the whole list and one id per entity in input order: for games X and Y
   * where Y is already stored, the result is X's new id followed by -1.
   */
  @Override
  public List<Long> tryInsert(final List<DetailsEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDetailsEntity_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DetailsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an entity with no stored row is deleted without
      // error.
      __deletionAdapterOfDetailsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<DetailsEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction; an exception part way through rolls every one of them
      // back.
      __deletionAdapterOfDetailsEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DetailsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating an entity whose gameId has no row changes nothing and inserts nothing.
      __updateAdapterOfDetailsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<DetailsEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDetailsEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass upsert in a transaction so its statements commit or roll back as one unit.
   */
  @Override
  public void upsert(final DetailsEntity entity) {
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<DetailsEntity> entities) {
    __db.beginTransaction();
    try {
      super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null gameId binds NULL and, like an unknown id, yields Optional.empty(); otherwise only the
   * first matching row is returned.
   */
  @Override
  public Optional<DetailsEntity> getDetails(final String gameId) {
    final String _sql = "SELECT * FROM details WHERE gameId = ?";
    // Pooled one-argument statement, released in the finally block after the cursor has been
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These throw if a column is absent, which for this fixed SELECT * means the table and
      // entity disagree.
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final DetailsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new DetailsEntity();
        _result.setGameId(_cursor.getString(_cursorIndexOfGameId));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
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
   * Maps every row of a caller-built query into a list presized to the row count; no rows give an
   * empty list.
   */
  @Override
  public List<DetailsEntity> findByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, query, false, null);
    try {
      final List<DetailsEntity> result = new ArrayList<DetailsEntity>(c.getCount());
      while (c.moveToNext()) {
        final DetailsEntity item = __entityCursorConverter_netLanvidorEshopRoomModelDetailsEntity(c);
        result.add(item);
      }
      return result;
    } finally {
      c.close();
    }
  }

  /**
   * Maps only the first row of the result and returns Optional.empty() when the query returns
   * none.
   */
  @Override
  public Optional<DetailsEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, query, false, null);
    try {
      final DetailsEntity result;
      if(c.moveToFirst()) {
        result = __entityCursorConverter_netLanvidorEshopRoomModelDetailsEntity(c);
      } else {
        result = null;
      }
      return Optional.ofNullable(result);
    } finally {
      c.close();
    }
  }

  /**
   * Uses getColumnIndex, which gives -1 for an absent column, so a query selecting only gameId
   * yields an entity whose description is left as constructed.
   */
  private DetailsEntity __entityCursorConverter_netLanvidorEshopRoomModelDetailsEntity(
      final Cursor cursor) {
    final int _cursorIndexOfGameId = cursor.getColumnIndex("gameId");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final DetailsEntity entity = new DetailsEntity();
    if (_cursorIndexOfGameId != -1) {
      entity.setGameId(cursor.getString(_cursorIndexOfGameId));
    }
    if (_cursorIndexOfDescription != -1) {
      entity.setDescription(cursor.getString(_cursorIndexOfDescription));
    }
    return entity;
  }
}
