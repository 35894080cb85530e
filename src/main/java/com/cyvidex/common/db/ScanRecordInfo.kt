/*
 * Scan upload holder that is not a Room entity; it can nest child entries of its own type.
 */
package com.cyvidex.common.db

data class ScanRecordInfo(
    val scanNumber: String?,
    val uploadDate: String?,
    val scanNumberType: String?,
    var offlineScanRecordDetail: MutableList<ScanRecordInfo>?,
    val uploadStatus:Int?,
    val transactionId: String? = ""
    )
