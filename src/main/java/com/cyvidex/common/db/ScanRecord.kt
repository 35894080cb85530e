/*
 * Room entity that stores each scan as a row of the scan_record table, tied to a non-null userId.
 */
package com.cyvidex.common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the key on insert. Only status is a var, so it alone can change
 * on an existing instance.
 */
@Entity(tableName = "scan_record")
data class ScanRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "type")
    val type: Int?,
    @ColumnInfo(name = "scanNumber")
    val scanNumber: String?,
    @ColumnInfo(name = "scanNumberType")
    val scanNumberType: String?,
    @ColumnInfo(name = "parentId")
    val parentId: String?,
    @ColumnInfo(name = "scanDate")
    val scanDate: String?,
    @ColumnInfo(name = "userId")
    val userId: String,
    @ColumnInfo(name = "transactionId")
    val transactionId: String?,

    @ColumnInfo(name = "status")
    var status: Int?,

    )
