package com.cyvidex.common.model

/**
 * wifi信息
 */
class WifiInfoDto(
    val ssid: String? = null,
    val bssid: String? = null,
)
