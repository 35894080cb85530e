/*
 * Plain value holder for a scan; transactionId defaults to empty when omitted.
 */
package com.cyvidex.common.db

data class ScanInfo(
    val scanNumber: String?,
    val scanDate: String?,
    val scanNumberType: String?,
    val status:Int?,
    val parentId:String?,
    val transactionId: String? = ""
    )
