package com.cyvidex.common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * timeStamp is a required Long column named time_stamp. status is the only field that can change
 * after construction.
 */
@Entity(tableName = "transaction_info")
data class Transaction(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "type")
    val type: Int?,
    @ColumnInfo(name = "status")
    var status: Int?,

    @ColumnInfo(name = "time_stamp")
    val timeStamp: Long,

    @ColumnInfo(name = "transactionId")
    val transactionId: String?,

    @ColumnInfo(name = "userId")
    val userId: String,
    )
