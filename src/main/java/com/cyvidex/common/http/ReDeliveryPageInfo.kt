package com.cyvidex.common.http

/**
 *Describe: 重新交付分页数据
 */
data class ReDeliveryPageInfo(
    val currentPage: Int,
    val showCount: Int,
    val totalResult: Int,
)
