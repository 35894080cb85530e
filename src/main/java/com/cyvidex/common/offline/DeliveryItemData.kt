package com.cyvidex.common.offline

import com.cyvidex.common.db.ScanInfo

/**
 * 类描述: DeliveryItem数据
 */

data class DeliveryItemData(
    val scanNumberInfoDTOS: List<ScanInfo>?,
)
