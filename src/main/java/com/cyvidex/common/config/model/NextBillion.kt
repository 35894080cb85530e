package com.cyvidex.common.config.model

/**
 * 描述：nextbillion key对象
 */
data class NextBillion(
    val iv:String? = null,
    val key:String? = null,
)
