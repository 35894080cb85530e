/*
 * Room entity for table ext_info holding per-task extra details: bag number, dates, problem and
 * delivery details and coordinates, tied to a transaction by transactionId.
 */
package com.cyvidex.common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next row id on insert; all other fields are nullable except
 * transactionId, which defaults to an empty string.
 */
@Entity(tableName = "ext_info")
data class ExtInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "bagNumber")
    val bagNumber: String?,
    @ColumnInfo(name = "scanDate")
    val scanDate: String?,
    @ColumnInfo(name = "pickupScene")
    val pickupScene: String?,
    @ColumnInfo(name = "problemReason")
    val problemReason: String?,
    @ColumnInfo(name = "problemType")
    val problemType: String?,
    @ColumnInfo(name = "scheduleDate")
    val scheduleDate: String?,
    @ColumnInfo(name = "deliveredType")
    val deliveredType: String?,
    @ColumnInfo(name = "deliveredCustomName")
    val deliveredCustomName: String?,
    @ColumnInfo(name = "latitude")
    val latitude: Double?,
    @ColumnInfo(name = "longitude")
    val longitude: Double?,
    @ColumnInfo(name = "transactionId") val transactionId: String = ""
)
