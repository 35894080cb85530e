package com.cyvidex.common.offline

/**
 * 包裹数据实体
 *
 * @property currentHubCode String?
 * @property currentHubName String?
 * @property items List<PacketBagData>?
 */
data class PacketItemData(
    val currentHubCode: String?,
    val currentHubName: String?,
    val items: List<PacketBagData>?
)
