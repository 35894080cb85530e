/*
 * Backs a Room database that holds four tables of offline records: scan_record, file_info,
 * ext_info and transaction_info. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops and checks those tables and passes lifecycle events on to registered callbacks, then hands
 * it to the configured SQLite open-helper factory. createInvalidationTracker watches the same four
 * tables so observers hear of writes, and clearAllTables empties them in one transaction.
 * getRecordDao builds one OfflineDataDao_Impl bound to this database on first use and returns that
 * same instance after that.
 */
package com.cyvidex.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OfflineRecordDatabase_Impl extends OfflineRecordDatabase {
    /**
     * Holds the DAO and stays null until the first getRecordDao call; volatile, so the unlocked
     * first check there sees a fully built instance published by another thread.
     */
    private volatile OfflineDataDao _offlineDataDao;

    /**
     * Deletes every row of all four tables but keeps their schema; assertNotMainThread rejects
     * calls made from the main thread.
     */
    public void clearAllTables() {
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();

        try {
            // All four DELETEs share one transaction, so if any statement throws, none of the
            // deletions is kept and the exception propagates after the finally block runs.
            this.beginTransaction();
            _db.execSQL("DELETE FROM `scan_record`");
            _db.execSQL("DELETE FROM `file_info`");
            _db.execSQL("DELETE FROM `ext_info`");
            _db.execSQL("DELETE FROM `transaction_info`");
            this.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE fails; ending the transaction rolls it back unless
            // setTransactionSuccessful was reached.
            this.endTransaction();
            // A full WAL checkpoint writes pending log pages into the main file before VACUUM
            // compacts it; the returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it is skipped when the caller
            // wrapped this call in an outer transaction, leaving the rows deleted but the file not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    /**
     * The two empty maps mean there are no shadow tables or views to track; the table list must
     * name the same tables that createAllTables builds, or writes to a missing one never reach
     * observers.
     */
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"scan_record", "file_info", "ext_info", "transaction_info"});
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1, and the two hash strings passed at the end
        // identify the expected schema; the first must equal the value createAllTables stores in
        // room_master_table.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE uses IF NOT EXISTS so it does not fail when a table is already
                // there; each column's type and NOT NULL here must match onValidateSchema, or
                // opening an existing database reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `scanNumber` TEXT, `scanNumberType` TEXT, `parentId` TEXT, `scanDate` TEXT, `userId` TEXT NOT NULL, `transactionId` TEXT, `status` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `file_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `path` TEXT, `pathType` INTEGER, `url` TEXT, `transactionId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ext_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bagNumber` TEXT, `scanDate` TEXT, `pickupScene` TEXT, `problemReason` TEXT, `problemType` TEXT, `scheduleDate` TEXT, `deliveredType` TEXT, `deliveredCustomName` TEXT, `latitude` REAL, `longitude` REAL, `transactionId` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `status` INTEGER, `time_stamp` INTEGER NOT NULL, `transactionId` TEXT, `userId` TEXT NOT NULL)");
                // The master table holds a single row with id 42 carrying the schema hash; INSERT
                // OR REPLACE overwrites that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06166fc61564c542b5dc601bd38b9108')");
            }

            // Drops all four tables, then calls onDestructiveMigration on each registered callback
            // in list order, so callbacks see the database after its tables are gone.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `scan_record`");
                _db.execSQL("DROP TABLE IF EXISTS `file_info`");
                _db.execSQL("DROP TABLE IF EXISTS `ext_info`");
                _db.execSQL("DROP TABLE IF EXISTS `transaction_info`");
                // mCallbacks is null when no callbacks were registered, so each fan-out loop in
                // this delegate first checks for null.
                if (OfflineRecordDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineRecordDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)OfflineRecordDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            // Runs on a newly created database and only passes the event to each registered
            // callback.
            public void onCreate(SupportSQLiteDatabase _db) {
                if (OfflineRecordDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineRecordDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)OfflineRecordDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is set up and before callbacks run, so a
                // callback that works through this database finds it already open.
                OfflineRecordDatabase_Impl.this.mDatabase = _db;
                // Prepares the tracker on this connection; without this step the observers from
                // createInvalidationTracker would not be told of writes.
                OfflineRecordDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (OfflineRecordDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineRecordDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)OfflineRecordDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration runs; onPostMigrate does nothing
                // afterward.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the tables in the order scan_record, file_info, ext_info, transaction_info
            // and returns at the first mismatch, so a failure message names only one table even if
            // several differ.
            public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, Column> _columnsScanRecord = new HashMap(9);
                // Column arguments are name, SQL type, not-null flag, primary-key position,
                // default value and a final flag that is 1 for every column here; id alone has
                // position 1, and every other column has 0 because it is not part of the key.
                _columnsScanRecord.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
                _columnsScanRecord.put("type", new Column("type", "INTEGER", false, 0, (String)null, 1));
                _columnsScanRecord.put("scanNumber", new Column("scanNumber", "TEXT", false, 0, (String)null, 1));
                _columnsScanRecord.put("scanNumberType", new Column("scanNumberType", "TEXT", false, 0, (String)null, 1));
                _columnsScanRecord.put("parentId", new Column("parentId", "TEXT", false, 0, (String)null, 1));
                _columnsScanRecord.put("scanDate", new Column("scanDate", "TEXT", false, 0, (String)null, 1));
                // userId is the only not-null column of scan_record besides id, matching "userId
                // TEXT NOT NULL" in createAllTables.
                _columnsScanRecord.put("userId", new Column("userId", "TEXT", true, 0, (String)null, 1));
                _columnsScanRecord.put("transactionId", new Column("transactionId", "TEXT", false, 0, (String)null, 1));
                _columnsScanRecord.put("status", new Column("status", "INTEGER", false, 0, (String)null, 1));
                // Empty sets mean the expected table declares no foreign keys and no indices.
                HashSet<ForeignKey> _foreignKeysScanRecord = new HashSet(0);
                HashSet<Index> _indicesScanRecord = new HashSet(0);
                TableInfo _infoScanRecord = new TableInfo("scan_record", _columnsScanRecord, _foreignKeysScanRecord, _indicesScanRecord);
                // Reads the live definition of the table from the database so it can be compared
                // with the expected one built above.
                TableInfo _existingScanRecord = TableInfo.read(_db, "scan_record");
                if (!_infoScanRecord.equals(_existingScanRecord)) {
                    // The failure message gives both the expected and the found description, which
                    // shows which column, flag or type differs.
                    return new ValidationResult(false, "scan_record(com.cyvidex.common.db.ScanRecord).\n Expected:\n" + _infoScanRecord + "\n Found:\n" + _existingScanRecord);
                } else {
                    HashMap<String, Column> _columnsFileInfo = new HashMap(6);
                    _columnsFileInfo.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
                    _columnsFileInfo.put("type", new Column("type", "INTEGER", false, 0, (String)null, 1));
                    _columnsFileInfo.put("path", new Column("path", "TEXT", false, 0, (String)null, 1));
                    _columnsFileInfo.put("pathType", new Column("pathType", "INTEGER", false, 0, (String)null, 1));
                    _columnsFileInfo.put("url", new Column("url", "TEXT", false, 0, (String)null, 1));
                    _columnsFileInfo.put("transactionId", new Column("transactionId", "TEXT", false, 0, (String)null, 1));
                    HashSet<ForeignKey> _foreignKeysFileInfo = new HashSet(0);
                    HashSet<Index> _indicesFileInfo = new HashSet(0);
                    TableInfo _infoFileInfo = new TableInfo("file_info", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
                    TableInfo _existingFileInfo = TableInfo.read(_db, "file_info");
                    if (!_infoFileInfo.equals(_existingFileInfo)) {
                        return new ValidationResult(false, "file_info(com.cyvidex.common.db.FileInfo).\n Expected:\n" + _infoFileInfo + "\n Found:\n" + _existingFileInfo);
                    } else {
                        HashMap<String, Column> _columnsExtInfo = new HashMap(12);
                        _columnsExtInfo.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
                        _columnsExtInfo.put("bagNumber", new Column("bagNumber", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("scanDate", new Column("scanDate", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("pickupScene", new Column("pickupScene", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("problemReason", new Column("problemReason", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("problemType", new Column("problemType", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("scheduleDate", new Column("scheduleDate", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("deliveredType", new Column("deliveredType", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("deliveredCustomName", new Column("deliveredCustomName", "TEXT", false, 0, (String)null, 1));
                        _columnsExtInfo.put("latitude", new Column("latitude", "REAL", false, 0, (String)null, 1));
                        _columnsExtInfo.put("longitude", new Column("longitude", "REAL", false, 0, (String)null, 1));
                        // transactionId is not-null in ext_info but nullable in the other three
                        // tables, matching each CREATE statement.
                        _columnsExtInfo.put("transactionId", new Column("transactionId", "TEXT", true, 0, (String)null, 1));
                        HashSet<ForeignKey> _foreignKeysExtInfo = new HashSet(0);
                        HashSet<Index> _indicesExtInfo = new HashSet(0);
                        TableInfo _infoExtInfo = new TableInfo("ext_info", _columnsExtInfo, _foreignKeysExtInfo, _indicesExtInfo);
                        TableInfo _existingExtInfo = TableInfo.read(_db, "ext_info");
                        if (!_infoExtInfo.equals(_existingExtInfo)) {
                            return new ValidationResult(false, "ext_info(com.cyvidex.common.db.ExtInfo).\n Expected:\n" + _infoExtInfo + "\n Found:\n" + _existingExtInfo);
                        } else {
                            HashMap<String, Column> _columnsTransactionInfo = new HashMap(6);
                            _columnsTransactionInfo.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
                            _columnsTransactionInfo.put("type", new Column("type", "INTEGER", false, 0, (String)null, 1));
                            _columnsTransactionInfo.put("status", new Column("status", "INTEGER", false, 0, (String)null, 1));
                            // time_stamp and userId are the not-null columns of transaction_info
                            // besides id, matching its CREATE statement; a difference in any flag
                            // fails validation.
                            _columnsTransactionInfo.put("time_stamp", new Column("time_stamp", "INTEGER", true, 0, (String)null, 1));
                            _columnsTransactionInfo.put("transactionId", new Column("transactionId", "TEXT", false, 0, (String)null, 1));
                            _columnsTransactionInfo.put("userId", new Column("userId", "TEXT", true, 0, (String)null, 1));
                            HashSet<ForeignKey> _foreignKeysTransactionInfo = new HashSet(0);
                            HashSet<Index> _indicesTransactionInfo = new HashSet(0);
                            TableInfo _infoTransactionInfo = new TableInfo("transaction_info", _columnsTransactionInfo, _foreignKeysTransactionInfo, _indicesTransactionInfo);
                            TableInfo _existingTransactionInfo = TableInfo.read(_db, "transaction_info");
                            // Succeeds with no message only when all four tables match; reaching
                            // this line means the first three already matched.
                            return !_infoTransactionInfo.equals(_existingTransactionInfo) ? new ValidationResult(false, "transaction_info(com.cyvidex.common.db.Transaction).\n Expected:\n" + _infoTransactionInfo + "\n Found:\n" + _existingTransactionInfo) : new ValidationResult(true, (String)null);
                        }
                    }
                }
            }
        }, "06166fc61564c542b5dc601bd38b9108", "ecab2ca003cc1f8cbd5a5c8f7264aa7d");
        // Registers the Room helper as the SQLite callback so that create, upgrade and open events
        // reach the delegate above; the file name comes from the configuration, and the factory
        // picks the concrete helper.
        Configuration _sqliteConfig = Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Uses double-checked locking: the fast path returns the cached DAO without locking, and the
     * check inside the synchronized block makes two threads that race on first use share one
     * instance.
     */
    public OfflineDataDao getRecordDao() {
        if (this._offlineDataDao != null) {
            return this._offlineDataDao;
        } else {
            synchronized(this) {
                if (this._offlineDataDao == null) {
                    this._offlineDataDao = new OfflineDataDao_Impl(this);
                }

                return this._offlineDataDao;
            }
        }
    }
}
