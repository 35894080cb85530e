/*
 * Version 1 Room schema for offline scan records, files, extra info and transactions, read and
 * written through recordDao.
 */
package com.cyvidex.common.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [ScanRecord::class, FileInfo::class, ExtInfo::class, Transaction::class],
    version = 1, exportSchema = false
)
abstract class OfflineRecordDatabase : RoomDatabase() {
    abstract val recordDao: OfflineDataDao
}
