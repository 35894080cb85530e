/*
 * Request holding only a required, non-null jobId.
 */
package com.cyvidex.common.model

data class TaskJobReq(
    val jobId: String
)
