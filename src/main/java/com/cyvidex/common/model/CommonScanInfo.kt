/*
 * Scan record whose fields default to empty values; only scanNumberCount can be reassigned.
 */
package com.cyvidex.common.model

data class CommonScanInfo(
    val scanNumber: String? = "",
    val scanNumberType: String? = "",
    val scanDate: String? = "",
    val waybillNoList: MutableList<WaybillInfo>? = mutableListOf(),
    val labelOrderCode: String? = "",
    var scanNumberCount: Int? = 0,
)
