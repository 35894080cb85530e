package com.cyvidex.common.offline

import com.cyvidex.common.db.ScanInfo

/**
 * The Data class PickUpItemData 揽件流程参数实体类
 */
data class PickUpItemData(
    val pickUpInfos: List<ScanInfo>?,
    val signFileUrl: String?,
    val signerName: String?,
    val pickupScene: String?,
    val pickupLongitude: Double?,
    val pickupLatitude: Double?,
    val optionalFileUrls: List<String>?
)
