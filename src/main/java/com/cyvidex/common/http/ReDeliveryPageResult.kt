package com.cyvidex.common.http

/**
 *Describe: 重新交付分页结果
 */
data class ReDeliveryPageResult<T>(
    val results: T? = null,
    val pagination: ReDeliveryPageInfo? = null,
)
