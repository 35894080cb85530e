/*
 * Carries an optional jobId, exeCycle and expiresTimes, all strings defaulting to null.
 */
package com.cyvidex.common.model

class CommonOperateProgressResult(
    val jobId: String? = null,
    val exeCycle: String? = null,
    val expiresTimes: String? = null,
)
