/*
 * Bundles a batch's total count, optional result title and job settings.
 */
package com.cyvidex.common.model

class CommonBatchOperateProgressConfig(
    val totalCount: Int,
    val resultTitle: String? = null,
    //api配置
    val apiConfig: CommonOperateProgressResult,
)
