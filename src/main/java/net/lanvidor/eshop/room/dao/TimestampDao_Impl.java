/*
 * Implements the timestamp DAO on a Room database against the `timestamps` table, where category
 * plus id picks out a row holding a long value. The constructor builds four statement adapters for
 * insert, insert-or-ignore, delete by key and update by key. Each write method runs one adapter
 * call inside a transaction that commits only if the call completes without an exception. getValue
 * runs a fixed, pooled two-argument query for a single value. findByQuery and findOneByQuery run
 * caller-built SQL and map rows back through readEntity.
 */
package net.lanvidor.eshop.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.lanvidor.eshop.room.model.TimestampEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimestampDao_Impl extends TimestampDao {
  // Shared by all four adapters and every method; each transaction opened on it is ended in a
  // finally block.
  private final RoomDatabase db;

  // Backs insert. On a constraint conflict the statement aborts with an exception and the caller's
  // transaction is rolled back.
  private final EntityInsertionAdapter<TimestampEntity> __insertionAdapterOfTimestampEntity;

  // Backs both tryInsert overloads. A conflicting row is skipped instead of raising an error.
  private final EntityInsertionAdapter<TimestampEntity> __insertOrIgnoreAdapterOfTimestampEntity;

  // The WHERE clause uses only category and id, so the entity's value has no effect on which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<TimestampEntity> __deletionAdapterOfTimestampEntity;

  // Binds category and id twice, once as new values and once in WHERE. Only value can really
  // change, and the key stays as it was.
  private final EntityDeletionOrUpdateAdapter<TimestampEntity> __updateAdapterOfTimestampEntity;

  public TimestampDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTimestampEntity = new EntityInsertionAdapter<TimestampEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `timestamps` (`category`,`id`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampEntity value) {
        // A null category or id is bound as SQL NULL. The long value at position 3 can never be
        // null.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getValue());
      }
    };
    this.__insertOrIgnoreAdapterOfTimestampEntity = new EntityInsertionAdapter<TimestampEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `timestamps` (`category`,`id`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampEntity value) {
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getValue());
      }
    };
    this.__deletionAdapterOfTimestampEntity = new EntityDeletionOrUpdateAdapter<TimestampEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `timestamps` WHERE `category` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampEntity value) {
        // With a null category or id, `= ?` compares against NULL and matches nothing, so the
        // delete removes no row.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfTimestampEntity = new EntityDeletionOrUpdateAdapter<TimestampEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `timestamps` SET `category` = ?,`id` = ?,`value` = ? WHERE `category` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampEntity value) {
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getValue());
        // Parameters 4 and 5 select the row to update and must carry the same key as 1 and 2.
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final TimestampEntity entity) {
    // Fails before any work if the call comes from inside a suspending Room transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfTimestampEntity.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long tryInsert(final TimestampEntity entity) {
    long _result;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the conflict clause made SQLite ignore the row.
      _result = __insertOrIgnoreAdapterOfTimestampEntity.insertAndReturnId(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  @Override
  public List<Long> tryInsert(final List<TimestampEntity> entities) {
    List<Long> _result;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Yields ids in the same order as the input list, with -1 for each skipped entity. For
      // example, [fresh, duplicate, fresh] gives [rowId, -1, rowId].
      _result = __insertOrIgnoreAdapterOfTimestampEntity.insertAndReturnIdsList(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  @Override
  public void delete(final TimestampEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfTimestampEntity.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<TimestampEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Executes the delete once per list entry, all inside one transaction. An empty list makes
      // no change.
      __deletionAdapterOfTimestampEntity.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final TimestampEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfTimestampEntity.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final List<TimestampEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Entities whose key matches no row are passed over without an error. The rest are updated
      // together.
      __updateAdapterOfTimestampEntity.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsert(final TimestampEntity entity) {
    // super.upsert runs within this transaction, so all writes it makes become visible together or
    // are undone together if it throws.
    db.beginTransaction();
    try {
      super.upsert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<TimestampEntity> entities) {
    db.beginTransaction();
    try {
      super.upsert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long getValue(final String category, final String id) {
    final String _sql = "SELECT value FROM timestamps WHERE category = ? AND id = ?";
    // Takes a pooled query with room for two arguments. It must be released after use, which the
    // finally block below does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    // Binding is finished before the query runs. Both placeholders are always bound, even with
    // nulls.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final long _result;
      // The query selects only value, so column 0 holds it. When no row matches, the method
      // returns 0, and a stored value of 0 looks the same to the caller.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes after closing the cursor, because the statement goes back to the pool and
      // must not be used again.
      _statement.release();
    }
  }

  @Override
  public List<TimestampEntity> findByQuery(final SimpleSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // The list is presized from the row count and filled by stepping from before the first row,
      // so zero rows give an empty list.
      final List<TimestampEntity> _result = new ArrayList<TimestampEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimestampEntity _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping succeeded, so the cursor is never left open.
      _cursor.close();
    }
  }

  @Override
  public Optional<TimestampEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final TimestampEntity _result;
      // Reads just the first row and ignores the rest. An empty result maps to Optional.empty().
      if (_cursor.moveToFirst()) {
        _result = readEntity(_cursor);
      }  else  {
        _result = null;
      }
      return Optional.ofNullable(_result);
    } finally {
      _cursor.close();
    }
  }

  private TimestampEntity readEntity(Cursor _cursor) {
    final TimestampEntity _entity;
    // Each column is found by name for every row, and -1 means the query did not return it. That
    // field then keeps its default from the no-arg constructor, so for example SELECT id, value
    // FROM timestamps leaves category unset.
    final int _cursorIndexOfCategory = _cursor.getColumnIndex("category");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfValue = _cursor.getColumnIndex("value");
    _entity = new TimestampEntity();
    if (_cursorIndexOfCategory != -1) {
      final String _tmpCategory;
      _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
      _entity.setCategory(_tmpCategory);
    }
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfValue != -1) {
      final long _tmpValue;
      _tmpValue = _cursor.getLong(_cursorIndexOfValue);
      _entity.setValue(_tmpValue);
    }
    return _entity;
  }
}
