package com.cyvidex.pickup.model

/**
 * <p>已取件信息
 */
data class PickUpInfo(
    val scanNumber: String = "",
    val scanNumberType: String = "",
    val scanDate: String = ""
)
