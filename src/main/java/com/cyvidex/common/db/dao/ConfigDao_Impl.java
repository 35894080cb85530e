/*
 * Implements ConfigDao on top of a RoomDatabase. One insertion adapter is built in the constructor
 * and reused; it turns a UserConfig into an INSERT OR REPLACE statement. The query method maps at
 * most one matching row back into a UserConfig. Writes run inside a begin, mark-successful, end
 * transaction, and both methods first check that no suspending transaction is active.
 */
package com.cyvidex.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvidex.common.db.entity.UserConfig;

public final class ConfigDao_Impl implements ConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserConfig> __insertionAdapterOfUserConfig;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserConfig = new EntityInsertionAdapter<UserConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, so a not-yet-saved entity does not target
        // a row with id 0.
        return "INSERT OR REPLACE INTO `user_config` (`id`,`user_id`,`config`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserConfig value) {
        stmt.bindLong(1, value.getId());
        // SQLite's bindString rejects null, so null fields are bound as SQL NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConfig());
        }
      }
    };
  }

  @Override
  public void insertUserConfig(UserConfig userConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserConfig.insert(userConfig);
      // The write commits only when marked successful before endTransaction; if insert throws,
      // endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserConfig queryUserConfig(String userId) {
    final String _sql = "SELECT * FROM user_config WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * columns does not matter, and a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final UserConfig _result;
      // Only the first row is read: extra rows with the same user_id are ignored, and no match
      // returns null.
      if (_cursor.moveToFirst()) {
        _result = new UserConfig();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setConfig(_cursor.getString(_cursorIndexOfConfig));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
