/*
 * Holds one delivery record: type, name, signature URL, scans, proof URLs and position.
 */
package com.cyvidex.common.offline

import com.cyvidex.common.db.ScanInfo

data class ReturnDeliveredItemData(
    val deliveredType: String?,
    val deliveredCustomName: String?,
    val electricSignatureUrl: String?,
    val scanNumberInfoDTOS: List<ScanInfo>?,
    val proofOfDeliveryUrlList: List<String>?,
    val longitude: Double? = 0.0,
    val latitude: Double? = 0.0,
)
