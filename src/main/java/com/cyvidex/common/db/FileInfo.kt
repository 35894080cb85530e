/*
 * Room entity in file_info for one local file of a transaction; Room assigns id on insert, and url
 * is the only field changeable in place.
 */
package com.cyvidex.common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_info")
data class FileInfo(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "type") val type: Int?,
    @ColumnInfo(name = "path") val path: String?,
    @ColumnInfo(name = "pathType") val pathType: Int?,
    @ColumnInfo(name = "url") var url: String?,
    @ColumnInfo(name = "transactionId") val transactionId: String?
)
