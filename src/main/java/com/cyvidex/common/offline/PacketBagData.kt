package com.cyvidex.common.offline

/**
 * 包裹实体
 *
 * @property bagNumber String?
 * @property scanDate String?
 */
data class PacketBagData(
    val bagNumber: String?, val scanDate: String?, val waybillNos: List<String>?
)
