package com.cyvidex.common.offline

import com.cyvidex.common.db.ScanInfo

/**
 * 类描述: DeliveredItem数据
 */

data class DeliveredItemData(
    val deliveredType: String?,
    val electricSignatureUrl: String?,
    val scanNumberInfoDTOS: List<ScanInfo>?,
    val proofOfDeliveryUrlList: List<String>?,
)
