/*
 * Implements ResourceDao over a single RoomDatabase, storing language entries, message texts and
 * name/value config rows in three tables. Writes go through prepared insertion adapters using
 * INSERT OR REPLACE, or through two shared DELETE statements that prune rows whose version differs
 * from the one given. Each write runs inside its own transaction, begun and ended on the same
 * database. Reads bind their arguments into a pooled RoomSQLiteQuery, walk the returned Cursor and
 * copy each column into a new entity object. Every method releases its statement, and each read
 * also closes its cursor, in a finally block, so pooled objects go back even when SQLite throws.
 */
package com.cyvidex.imbusinesskit.resource.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig;
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage;
import com.cyvidex.imbusinesskit.resource.entity.ResourceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters and shared statements are built once in the constructor, and every later call on
 * this instance reuses them.
 */
@SuppressWarnings("unchecked")
public final class ResourceDao_Impl implements ResourceDao {
  /**
   * The database that every adapter, shared statement, transaction and query in this class is
   * bound to.
   */
  private final RoomDatabase __db;

  /**
   * Serves both insertResourceLanguage overloads, the list form and the single-row form, so both
   * write the same columns in the same order.
   */
  private final EntityInsertionAdapter<ResourceLanguage> __insertionAdapterOfResourceLanguage;

  private final EntityInsertionAdapter<ResourceMessage> __insertionAdapterOfResourceMessage;

  private final EntityInsertionAdapter<ResourceConfig> __insertionAdapterOfResourceConfig;

  /**
   * A SharedSQLiteStatement keeps one compiled statement for reuse, so each use must pair acquire
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldVersionResourceLanguage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldVersionResourceMessage;

  public ResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceLanguage = new EntityInsertionAdapter<ResourceLanguage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key rather than
        // storing 0. A non-zero id, for example 5, is written as given, and under OR REPLACE any
        // existing row it conflicts with is deleted first.
        return "INSERT OR REPLACE INTO `resource_language` (`id`,`project`,`langType`,`langTypeName`,`lastUpdDate`,`packageUrl`,`version`,`choose`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceLanguage value) {
        // Bind positions follow the column list above: 1 is id, 2 is project, and so on up to 8
        // for choose.
        stmt.bindLong(1, value.getId());
        // A null string is bound as SQL NULL through bindNull, because bindString is not given
        // null here.
        if (value.getProject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProject());
        }
        if (value.getLangType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLangType());
        }
        if (value.getLangTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangTypeName());
        }
        if (value.getLastUpdDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastUpdDate());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersion());
        }
        final int _tmp;
        // SQLite has no boolean type, so choose is stored as 1 or 0 and turned back into a boolean
        // when read.
        _tmp = value.isChoose() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__insertionAdapterOfResourceMessage = new EntityInsertionAdapter<ResourceMessage>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif key rule as the language adapter: an id of 0 gets a new key, and a
        // non-zero id replaces a conflicting row.
        return "INSERT OR REPLACE INTO `resource_message` (`id`,`project`,`langType`,`version`,`messageCode`,`message`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceMessage value) {
        stmt.bindLong(1, value.getId());
        if (value.getProject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProject());
        }
        if (value.getLangType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLangType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        if (value.getMessageCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageCode());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
      }
    };
    this.__insertionAdapterOfResourceConfig = new EntityInsertionAdapter<ResourceConfig>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 again lets SQLite pick the key. Whether an existing config row is replaced
        // depends only on the table's own key and unique constraints, not on this method.
        return "INSERT OR REPLACE INTO `resource_config` (`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteOldVersionResourceLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Under SQL rules, rows whose version is NULL are never matched by !=, so they survive. If
        // currentVersion itself is null, nothing is deleted. Example: with the current version "2"
        // and rows at "1", "2" and NULL, only the "1" row is removed.
        final String _query = "DELETE FROM resource_language WHERE version !=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldVersionResourceMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resource_message WHERE version !=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteOldVersionResourceLanguage(String currentVersion) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The matching release in the finally block lets the next
    // caller reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldVersionResourceLanguage.acquire();
    int _argIndex = 1;
    if (currentVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentVersion);
    }
    // The delete commits only if setTransactionSuccessful runs. If executeUpdateDelete throws,
    // endTransaction rolls back and no rows are removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, and both steps run whether or
      // not the delete succeeded.
      __db.endTransaction();
      __preparedStmtOfDeleteOldVersionResourceLanguage.release(_stmt);
    }
  }

  /**
   * Same pattern as the language delete, but on resource_message. It commits in its own
   * transaction, separate from the language delete.
   */
  @Override
  public void deleteOldVersionResourceMessage(String currentVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldVersionResourceMessage.acquire();
    int _argIndex = 1;
    if (currentVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentVersion);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldVersionResourceMessage.release(_stmt);
    }
  }

  /**
   * Writes one config row inside its own transaction. A conflicting row is replaced rather than
   * causing an error.
   */
  @Override
  public void insertResourceConfig(ResourceConfig resourceConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceConfig.insert(resourceConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted inside one transaction, so a failure on any element rolls back
   * every row from this call.
   */
  @Override
  public void insertResourceLanguage(List<ResourceLanguage> resourceLanguageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceLanguage.insert(resourceLanguageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertResourceMessage(List<ResourceMessage> resourceMessageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceMessage.insert(resourceMessageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row with the given name, or null when there is none.
   */
  @Override
  public ResourceConfig queryResourceConfig(String name) {
    final String _sql = "SELECT * FROM resource_config WHERE name =? LIMIT 1";
    // RoomSQLiteQuery objects are pooled by argument count. The release in the finally block
    // returns this one to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL means name = NULL never matches, so a null name always yields a null result.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, and null means no cancellation signal.
    // The query runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name. A missing column throws here instead of
      // silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final ResourceConfig _result;
      // moveToFirst returns false on an empty result, which is how the method ends up returning
      // null. LIMIT 1 means at most one row is read.
      if(_cursor.moveToFirst()) {
        _result = new ResourceConfig();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every language row for the given project and version, or an empty list when none
   * match.
   */
  @Override
  public List<ResourceLanguage> queryResourceLanguage(String project, String version) {
    final String _sql = "SELECT * FROM resource_language WHERE project =? AND version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null project or version is bound as NULL, which no = comparison matches, so the result is
    // then always an empty list.
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
      final int _cursorIndexOfLangTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "langTypeName");
      final int _cursorIndexOfLastUpdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdDate");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUrl");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      // The list is sized from the cursor's row count and is never null. With zero rows the loop
      // is skipped and an empty list is returned.
      final List<ResourceLanguage> _result = new ArrayList<ResourceLanguage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceLanguage _item;
        _item = new ResourceLanguage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProject;
        _tmpProject = _cursor.getString(_cursorIndexOfProject);
        _item.setProject(_tmpProject);
        final String _tmpLangType;
        _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
        _item.setLangType(_tmpLangType);
        final String _tmpLangTypeName;
        _tmpLangTypeName = _cursor.getString(_cursorIndexOfLangTypeName);
        _item.setLangTypeName(_tmpLangTypeName);
        final String _tmpLastUpdDate;
        _tmpLastUpdDate = _cursor.getString(_cursorIndexOfLastUpdDate);
        _item.setLastUpdDate(_tmpLastUpdDate);
        final String _tmpPackageUrl;
        _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
        _item.setPackageUrl(_tmpPackageUrl);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final boolean _tmpChoose;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChoose);
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false, and 2 would also
        // give true.
        _tmpChoose = _tmp != 0;
        _item.setChoose(_tmpChoose);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike the list query, this returns at most one row, and null when nothing matches.
   */
  @Override
  public ResourceLanguage queryResourceLanguageByLangType(String project, String version,
      String langType) {
    // With LIMIT 1 and no ORDER BY, if several rows share project, version and langType, SQLite's
    // scan order decides which one comes back.
    final String _sql = "SELECT * FROM resource_language WHERE project =? AND version = ?  AND langType=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 3;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
      final int _cursorIndexOfLangTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "langTypeName");
      final int _cursorIndexOfLastUpdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdDate");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUrl");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final ResourceLanguage _result;
      // Fills one entity from the first row using the same column mapping as the list query.
      if(_cursor.moveToFirst()) {
        _result = new ResourceLanguage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProject;
        _tmpProject = _cursor.getString(_cursorIndexOfProject);
        _result.setProject(_tmpProject);
        final String _tmpLangType;
        _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
        _result.setLangType(_tmpLangType);
        final String _tmpLangTypeName;
        _tmpLangTypeName = _cursor.getString(_cursorIndexOfLangTypeName);
        _result.setLangTypeName(_tmpLangTypeName);
        final String _tmpLastUpdDate;
        _tmpLastUpdDate = _cursor.getString(_cursorIndexOfLastUpdDate);
        _result.setLastUpdDate(_tmpLastUpdDate);
        final String _tmpPackageUrl;
        _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
        _result.setPackageUrl(_tmpPackageUrl);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final boolean _tmpChoose;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp != 0;
        _result.setChoose(_tmpChoose);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryResourceLanguageCount(String project, String version, String langType) {
    // COUNT(*) always yields exactly one row, so the fallback to 0 covers only a cursor with no
    // rows. For example, two matching rows give 2.
    final String _sql = "SELECT COUNT(*) FROM resource_language WHERE project =? AND version = ? AND langType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 3;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is read directly, because the count result has no named column to look up.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Parameters come in the order project, langType, version, lastUpdDate, which differs from
   * queryResourceLanguageCount where version comes before langType. Callers must pass them in this
   * method's order.
   */
  @Override
  public int queryResourceLanguageCountByDate(String project, String langType, String version,
      String lastUpdDate) {
    // The placeholders follow the same order as the parameters, so each argument is bound to the
    // column it names. lastUpdDate is compared as an exact string.
    final String _sql = "SELECT COUNT(*) FROM resource_language WHERE project =?  AND langType = ? AND version = ? AND lastUpdDate = ?";
    // Four arguments, so this query comes from the pool slot for four bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    _argIndex = 2;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 4;
    if (lastUpdDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastUpdDate);
    }
    __db.assertNotSuspendingTransaction();
    // A result of 0 means there is no row for that project, language and version with exactly this
    // lastUpdDate.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Here too langType comes before version in the parameter order, matching the placeholders in
   * the SQL below.
   */
  @Override
  public List<ResourceMessage> queryResourceMessage(String project, String langType,
      String version) {
    final String _sql = "SELECT * FROM resource_message WHERE project =?  AND langType = ? AND version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    _argIndex = 2;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMessageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCode");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // Returns an empty list, never null, when no message matches. A null argument always leads
      // to the empty case.
      final List<ResourceMessage> _result = new ArrayList<ResourceMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceMessage _item;
        _item = new ResourceMessage();
        final int _tmpId;
        // Each row becomes a new ResourceMessage, with fields copied column by column in table
        // order.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProject;
        _tmpProject = _cursor.getString(_cursorIndexOfProject);
        _item.setProject(_tmpProject);
        final String _tmpLangType;
        _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
        _item.setLangType(_tmpLangType);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpMessageCode;
        _tmpMessageCode = _cursor.getString(_cursorIndexOfMessageCode);
        _item.setMessageCode(_tmpMessageCode);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The single-row overload shares the list overload's adapter, so the nullif key rule and the
   * replace-on-conflict rule apply the same way.
   */
  @Override
  public void insertResourceLanguage(ResourceLanguage resourceLanguage) {
    __db.assertNotSuspendingTransaction();
    // This one row is inserted in its own transaction, which rolls back if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceLanguage.insert(resourceLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
