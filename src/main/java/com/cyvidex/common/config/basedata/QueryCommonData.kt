/*
 * Holds common data; its single pickup rule field may be null.
 */
package com.cyvidex.common.config.basedata

data class QueryCommonData(
    // 揽收规则
    val lmPickupRule: LmPickupRule?
)
