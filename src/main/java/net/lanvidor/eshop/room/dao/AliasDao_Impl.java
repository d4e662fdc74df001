/*
 * Implements the alias DAO on Room. Four prepared-statement adapters bind an AliasEntity's id and
 * alias to INSERT, INSERT OR IGNORE, DELETE and UPDATE statements, and each write method wraps its
 * adapter call in a transaction. The upsert methods run BaseDao's try-insert-then-update logic
 * inside one outer transaction. Reads either look up aliases by id or run a query built by the
 * caller, mapping each row to an AliasEntity by column name.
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

import net.lanvidor.eshop.room.model.AliasEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasDao_Impl extends AliasDao {
  // Every adapter and query runs on this database, and all transactions begin and end on it.
  private final RoomDatabase __db;

  // Plain insert adapter. Because of OR ABORT, a conflicting row makes insert throw, and the
  // enclosing transaction is then rolled back.
  private final EntityInsertionAdapter<AliasEntity> __insertionAdapterOfAliasEntity;

  // Insert adapter for tryInsert. OR IGNORE skips a conflicting row and reports its row id as -1,
  // which BaseDao.upsert reads as the signal to update instead.
  private final EntityInsertionAdapter<AliasEntity> __insertionAdapterOfAliasEntity_1;

  // Delete adapter that matches a row on both id and alias.
  private final EntityDeletionOrUpdateAdapter<AliasEntity> __deletionAdapterOfAliasEntity;

  // Update adapter. It binds four parameters: the new values, then the same values again for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<AliasEntity> __updateAdapterOfAliasEntity;

  public AliasDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAliasEntity = new EntityInsertionAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `aliases` (`id`,`alias`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
      }
    };
    this.__insertionAdapterOfAliasEntity_1 = new EntityInsertionAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `aliases` (`id`,`alias`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
      }
    };
    this.__deletionAdapterOfAliasEntity = new EntityDeletionOrUpdateAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        // In SQL a comparison with NULL is never true, so an entity whose id or alias is null
        // deletes no row.
        return "DELETE FROM `aliases` WHERE `id` = ? AND `alias` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
      }
    };
    this.__updateAdapterOfAliasEntity = new EntityDeletionOrUpdateAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 3 and 4 read the same getters as positions 1 and 2. The row is therefore found
        // by the entity's current id and alias and rewritten with those same values, and a row
        // with a different key is never touched.
        return "UPDATE OR ABORT `aliases` SET `id` = ?,`alias` = ? WHERE `id` = ? AND `alias` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
      }
    };
  }

  @Override
  public void insert(final AliasEntity entity) {
    // Each write first rejects calls made from inside a suspending coroutine transaction. It
    // commits only if the adapter returns normally; an exception skips setTransactionSuccessful,
    // so endTransaction rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAliasEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long tryInsert(final AliasEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the IGNORE clause skipped a row because of a constraint
      // conflict.
      long _result = __insertionAdapterOfAliasEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> tryInsert(final List<AliasEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input entity, in the same order, so BaseDao.upsert can match each -1
      // back to entities.get(i).
      List<Long> _result = __insertionAdapterOfAliasEntity_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AliasEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAliasEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AliasEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAliasEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AliasEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAliasEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<AliasEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAliasEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final AliasEntity entity) {
    // Wraps BaseDao's insert-then-update in an outer transaction. The nested begin/end pairs in
    // tryInsert and update join it, so the insert and its fallback update commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<AliasEntity> entities) {
    // Works the same way for lists: the batch insert and the update of every ignored row form a
    // single unit.
    __db.beginTransaction();
    try {
      super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getAliases(final String id) {
    final String _sql = "SELECT alias FROM aliases WHERE id = ?";
    // Takes a pooled statement sized for one argument. The finally block releases it after the
    // cursor is closed, which returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches nothing, so the method returns an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the cursor lazy instead of copying it into memory, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the row count, so an id with no aliases yields an empty list,
      // never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs any query built by the caller. SimpleSQLiteQuery is not pooled, so only the cursor is
  // closed afterwards. Rows are mapped by column name, so partial projections still work.
  @Override
  public List<AliasEntity> findByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<AliasEntity> _result = new ArrayList<AliasEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AliasEntity _item;
        _item = __entityCursorConverter_netLanvidorEshopRoomModelAliasEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Optional<AliasEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final AliasEntity _result;
      // Only the first row is read. Later rows are ignored, and a query with no rows yields
      // Optional.empty().
      if(_cursor.moveToFirst()) {
        final AliasEntity _item;
        _item = __entityCursorConverter_netLanvidorEshopRoomModelAliasEntity(_cursor);
        _result = _item;
      } else {
        _result = null;
      }
      return Optional.ofNullable(_result);
    } finally {
      _cursor.close();
    }
  }

  // Looks each column up by name; getColumnIndex gives -1 for an absent column, and that field is
  // then left unset. For example, a SELECT alias query yields entities with only alias filled in.
  private AliasEntity __entityCursorConverter_netLanvidorEshopRoomModelAliasEntity(
      final Cursor cursor) {
    final AliasEntity entity = new AliasEntity();
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfAlias = cursor.getColumnIndex("alias");
    if (_cursorIndexOfId != -1) {
      entity.setId(cursor.getString(_cursorIndexOfId));
    }
    if (_cursorIndexOfAlias != -1) {
      entity.setAlias(cursor.getString(_cursorIndexOfAlias));
    }
    return entity;
  }
}
