/*
 * Holds a job's total, success, fail and in-progress counts, a status code, and lists of per-item
 * success and fail results; every field has a default.
 */
package com.cyvidex.common.model

class TaskJobProgress(
    val jobId: String? = null,
    val jobBatchId: String? = null,
    val totalCount: Int = 0,
    val handleSuccessCount: Int = 0,
    val handleFailCount: Int = 0,
    val handleStatus: Int = 0,
    val handlingCount: Int = 0,
    val successResults: List<JobResult>? = null,
    val failResults: List<JobResult>? = null,
) {
    /**
     * Codes for handleStatus, which defaults to the pending value 0.
     */
    companion object {
        const val HANDLE_STATUS_PENDING = 0//待处理
        const val HANDLE_STATUS_EXECUTING = 1//处理中
        const val HANDLE_STATUS_FINISH = 2//已完成
    }
}
