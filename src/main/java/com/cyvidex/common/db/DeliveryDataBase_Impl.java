/*
 * Defines the concrete Room database holding four tables: resource_language, resource_message,
 * resource_config and user_config. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite helper factory. The delegate creates, drops, opens and validates the schema,
 * then forwards lifecycle events to the registered callbacks in mCallbacks.
 * createInvalidationTracker registers the same four table names so observers hear about writes.
 * clearAllTables empties them in one transaction. The DAO getters lazily build one shared
 * ResourceDao_Impl and one shared ConfigDao_Impl bound to this database.
 */
package com.cyvidex.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyvidex.common.db.dao.ConfigDao;
import com.cyvidex.common.db.dao.ConfigDao_Impl;
import com.cyvidex.imbusinesskit.resource.dao.ResourceDao;
import com.cyvidex.imbusinesskit.resource.dao.ResourceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("all")
public final class DeliveryDataBase_Impl extends DeliveryDataBase {
  /**
   * Created on first use by getResourceDao; volatile so the unlocked null check sees a fully
   * published instance.
   */
  private volatile ResourceDao _resourceDao;

  /**
   * Same lazy, volatile pattern as _resourceDao, filled by configDao.
   */
  private volatile ConfigDao _configDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 1 to Delegate is the schema version. The two hash strings at the end identify
    // the expected schema: RoomOpenHelper compares the first against the row stored in
    // room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table below is paired with a unique index, so inserting a duplicate key combination
        // fails or replaces, depending on the DAO's conflict strategy. For example, two
        // resource_language rows cannot share the same project, langType and version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project` TEXT, `langType` TEXT, `langTypeName` TEXT, `lastUpdDate` TEXT, `packageUrl` TEXT, `version` TEXT, `choose` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_resource_language_project_langType_version` ON `resource_language` (`project`, `langType`, `version`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project` TEXT, `langType` TEXT, `version` TEXT, `messageCode` TEXT, `message` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_resource_message_project_langType_version_messageCode` ON `resource_message` (`project`, `langType`, `version`, `messageCode`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_resource_config_name` ON `resource_config` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `config` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_config_user_id` ON `user_config` (`user_id`)");
        // room_master_table records the schema identity. INSERT OR REPLACE with a fixed id keeps a
        // single row, which is rewritten whenever the tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71a81c8c50f32b644ac270078625289a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four data tables are dropped here; room_master_table is left for
        // createAllTables to overwrite afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `resource_language`");
        _db.execSQL("DROP TABLE IF EXISTS `resource_message`");
        _db.execSQL("DROP TABLE IF EXISTS `resource_config`");
        _db.execSQL("DROP TABLE IF EXISTS `user_config`");
        // Callbacks are told about the destructive migration only after all four drops have run. A
        // null mCallbacks means no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run. Any query
        // those callbacks make then goes through a ready database with change tracking active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run, so migration SQL does
        // not collide with them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity matches the eight columns. In each Column, the booleans mark NOT
        // NULL and the integer is the primary-key position: 1 for id, 0 otherwise. Only id and
        // choose are NOT NULL, matching the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsResourceLanguage = new HashMap<String, TableInfo.Column>(8);
        _columnsResourceLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsResourceLanguage.put("project", new TableInfo.Column("project", "TEXT", false, 0, null, 1));
        _columnsResourceLanguage.put("langType", new TableInfo.Column("langType", "TEXT", false, 0, null, 1));
        _columnsResourceLanguage.put("langTypeName", new TableInfo.Column("langTypeName", "TEXT", false, 0, null, 1));
        _columnsResourceLanguage.put("lastUpdDate", new TableInfo.Column("lastUpdDate", "TEXT", false, 0, null, 1));
        _columnsResourceLanguage.put("packageUrl", new TableInfo.Column("packageUrl", "TEXT", false, 0, null, 1));
        _columnsResourceLanguage.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsResourceLanguage.put("choose", new TableInfo.Column("choose", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceLanguage = new HashSet<TableInfo.Index>(1);
        _indicesResourceLanguage.add(new TableInfo.Index("index_resource_language_project_langType_version", true, Arrays.asList("project","langType","version")));
        // The expected shape is compared with what TableInfo.read finds in the actual file. Any
        // difference in columns, types, nullability or indices fails the check.
        final TableInfo _infoResourceLanguage = new TableInfo("resource_language", _columnsResourceLanguage, _foreignKeysResourceLanguage, _indicesResourceLanguage);
        final TableInfo _existingResourceLanguage = TableInfo.read(_db, "resource_language");
        // Validation stops at the first mismatching table. The returned message names the table
        // and entity class and prints both shapes, so a maintainer can see which column or index
        // drifted.
        if (!_infoResourceLanguage.equals(_existingResourceLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_language(com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage).\n"
                  + " Expected:\n" + _infoResourceLanguage + "\n"
                  + " Found:\n" + _existingResourceLanguage);
        }
        // Six columns; only id is NOT NULL. The unique index spans four columns, so one message
        // per messageCode is allowed for each project, langType and version.
        final HashMap<String, TableInfo.Column> _columnsResourceMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsResourceMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsResourceMessage.put("project", new TableInfo.Column("project", "TEXT", false, 0, null, 1));
        _columnsResourceMessage.put("langType", new TableInfo.Column("langType", "TEXT", false, 0, null, 1));
        _columnsResourceMessage.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsResourceMessage.put("messageCode", new TableInfo.Column("messageCode", "TEXT", false, 0, null, 1));
        _columnsResourceMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceMessage = new HashSet<TableInfo.Index>(1);
        _indicesResourceMessage.add(new TableInfo.Index("index_resource_message_project_langType_version_messageCode", true, Arrays.asList("project","langType","version","messageCode")));
        final TableInfo _infoResourceMessage = new TableInfo("resource_message", _columnsResourceMessage, _foreignKeysResourceMessage, _indicesResourceMessage);
        final TableInfo _existingResourceMessage = TableInfo.read(_db, "resource_message");
        if (!_infoResourceMessage.equals(_existingResourceMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_message(com.cyvidex.imbusinesskit.resource.entity.ResourceMessage).\n"
                  + " Expected:\n" + _infoResourceMessage + "\n"
                  + " Found:\n" + _existingResourceMessage);
        }
        // name is nullable but uniquely indexed, giving at most one row per config name.
        final HashMap<String, TableInfo.Column> _columnsResourceConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsResourceConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsResourceConfig.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsResourceConfig.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceConfig = new HashSet<TableInfo.Index>(1);
        _indicesResourceConfig.add(new TableInfo.Index("index_resource_config_name", true, Arrays.asList("name")));
        final TableInfo _infoResourceConfig = new TableInfo("resource_config", _columnsResourceConfig, _foreignKeysResourceConfig, _indicesResourceConfig);
        final TableInfo _existingResourceConfig = TableInfo.read(_db, "resource_config");
        if (!_infoResourceConfig.equals(_existingResourceConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_config(com.cyvidex.imbusinesskit.resource.entity.ResourceConfig).\n"
                  + " Expected:\n" + _infoResourceConfig + "\n"
                  + " Found:\n" + _existingResourceConfig);
        }
        // user_id is uniquely indexed, so each user has at most one config row.
        final HashMap<String, TableInfo.Column> _columnsUserConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsUserConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserConfig.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsUserConfig.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserConfig = new HashSet<TableInfo.Index>(1);
        _indicesUserConfig.add(new TableInfo.Index("index_user_config_user_id", true, Arrays.asList("user_id")));
        final TableInfo _infoUserConfig = new TableInfo("user_config", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
        final TableInfo _existingUserConfig = TableInfo.read(_db, "user_config");
        if (!_infoUserConfig.equals(_existingUserConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "user_config(com.cyvidex.common.db.entity.UserConfig).\n"
                  + " Expected:\n" + _infoUserConfig + "\n"
                  + " Found:\n" + _existingUserConfig);
        }
        // Reached only when all four tables match; the null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "71a81c8c50f32b644ac270078625289a", "4f5695360ddc952aab368876fcc98097");
    // The database file name comes from the Room configuration. The RoomOpenHelper callback built
    // above handles create, upgrade and open events for it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. Only the four plain
    // tables listed are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "resource_language","resource_message","resource_config","user_config");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so observers never see a partly cleared state on
      // success.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `resource_language`");
      _db.execSQL("DELETE FROM `resource_message`");
      _db.execSQL("DELETE FROM `resource_config`");
      _db.execSQL("DELETE FROM `user_config`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even if a delete threw; without
      // setTransactionSuccessful the deletes roll back.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file. The returned cursor is closed
      // straight away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open. It then compacts the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ResourceDao getResourceDao() {
    // Fast path with no lock once the DAO exists.
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one instance.
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    // Same double-checked creation as getResourceDao, guarded by the same lock on this database.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }
}
