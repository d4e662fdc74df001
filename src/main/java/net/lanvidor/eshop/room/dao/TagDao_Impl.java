/*
 * Implements the tag DAO on a Room database by running SQL against the `tags` table, where gameId
 * plus tag picks out a row. The constructor builds four statement adapters once. Each adapter
 * holds the SQL and parameter binding for one write kind: insert, insert-or-ignore, delete by key
 * and update by key. Each write method wraps one adapter call in a transaction that commits only
 * if the call returns normally. Reads take a SimpleSQLiteQuery built by the caller and turn each
 * cursor row into a TagEntity through readEntity, which matches columns by name.
 */
package net.lanvidor.eshop.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.lanvidor.eshop.room.model.TagEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDao_Impl extends TagDao {
  // Every adapter compiles its statement against this database, and every method opens its
  // transactions on it.
  private final RoomDatabase db;

  // Used by insert. A row that breaks a key or uniqueness constraint aborts the statement with an
  // exception, and the surrounding transaction is then rolled back.
  private final EntityInsertionAdapter<TagEntity> __insertionAdapterOfTagEntity;

  // Used by both tryInsert overloads. A row that would break a constraint is skipped without an
  // error.
  private final EntityInsertionAdapter<TagEntity> __insertOrIgnoreAdapterOfTagEntity;

  // Binds only gameId and tag, so addedDate plays no part in choosing which row is deleted.
  private final EntityDeletionOrUpdateAdapter<TagEntity> __deletionAdapterOfTagEntity;

  // Binds the entity's gameId and tag into both SET and WHERE. An update therefore rewrites
  // addedDate of the matching row but can never move the row to a new key.
  private final EntityDeletionOrUpdateAdapter<TagEntity> __updateAdapterOfTagEntity;

  public TagDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tags` (`gameId`,`tag`,`addedDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagEntity value) {
        // Null strings are bound as SQL NULL. addedDate is a primitive long at position 3 and
        // always gets a value.
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        stmt.bindLong(3, value.getAddedDate());
      }
    };
    this.__insertOrIgnoreAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tags` (`gameId`,`tag`,`addedDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagEntity value) {
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        stmt.bindLong(3, value.getAddedDate());
      }
    };
    this.__deletionAdapterOfTagEntity = new EntityDeletionOrUpdateAdapter<TagEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tags` WHERE `gameId` = ? AND `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagEntity value) {
        // If gameId or tag is null, `= ?` compares against NULL, which matches no row, so such an
        // entity deletes nothing.
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
      }
    };
    this.__updateAdapterOfTagEntity = new EntityDeletionOrUpdateAdapter<TagEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tags` SET `gameId` = ?,`tag` = ?,`addedDate` = ? WHERE `gameId` = ? AND `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagEntity value) {
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        stmt.bindLong(3, value.getAddedDate());
        // Positions 4 and 5 feed the WHERE clause and must repeat the key bound at positions 1 and
        // 2.
        if (value.getGameId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTag());
        }
      }
    };
  }

  @Override
  public void insert(final TagEntity entity) {
    // Rejects a call made from inside a suspending Room transaction before any work starts.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the insert back.
      __insertionAdapterOfTagEntity.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long tryInsert(final TagEntity entity) {
    long _result;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Gives the new row id, or -1 when the row was ignored because of a conflict.
      _result = __insertOrIgnoreAdapterOfTagEntity.insertAndReturnId(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  @Override
  public List<Long> tryInsert(final List<TagEntity> entities) {
    List<Long> _result;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Gives one id per entity in input order, with -1 for each ignored row. For example, [new
      // tag, existing tag] yields [rowId, -1]. All rows share this one transaction.
      _result = __insertOrIgnoreAdapterOfTagEntity.insertAndReturnIdsList(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  @Override
  public void delete(final TagEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfTagEntity.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<TagEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the delete once per entity inside the single transaction. An empty list commits
      // without touching the table.
      __deletionAdapterOfTagEntity.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final TagEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfTagEntity.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final List<TagEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfTagEntity.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsert(final TagEntity entity) {
    // The inherited upsert runs inside this transaction, so every statement it issues commits
    // together or is rolled back together on an exception.
    db.beginTransaction();
    try {
      super.upsert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<TagEntity> entities) {
    db.beginTransaction();
    try {
      super.upsert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<TagEntity> findByQuery(final SimpleSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // Sizes the list by the row count. The cursor starts before the first row, so an empty
      // result gives an empty list.
      final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagEntity _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing here frees the cursor even when mapping a row throws.
      _cursor.close();
    }
  }

  @Override
  public Optional<TagEntity> findOneByQuery(final SimpleSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final TagEntity _result;
      // Only the first row is read and any later rows are ignored. No row yields Optional.empty().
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

  private TagEntity readEntity(Cursor _cursor) {
    final TagEntity _entity;
    // Columns are looked up by name for each row, and getColumnIndex returns -1 for a column the
    // query did not select. Such fields keep whatever the no-arg constructor set, so for example
    // SELECT tag FROM tags yields entities with only tag filled in.
    final int _cursorIndexOfGameId = _cursor.getColumnIndex("gameId");
    final int _cursorIndexOfTag = _cursor.getColumnIndex("tag");
    final int _cursorIndexOfAddedDate = _cursor.getColumnIndex("addedDate");
    _entity = new TagEntity();
    if (_cursorIndexOfGameId != -1) {
      final String _tmpGameId;
      _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
      _entity.setGameId(_tmpGameId);
    }
    if (_cursorIndexOfTag != -1) {
      final String _tmpTag;
      _tmpTag = _cursor.getString(_cursorIndexOfTag);
      _entity.setTag(_tmpTag);
    }
    if (_cursorIndexOfAddedDate != -1) {
      final long _tmpAddedDate;
      _tmpAddedDate = _cursor.getLong(_cursorIndexOfAddedDate);
      _entity.setAddedDate(_tmpAddedDate);
    }
    return _entity;
  }
}
