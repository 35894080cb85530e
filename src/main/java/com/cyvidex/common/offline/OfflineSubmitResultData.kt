package com.cyvidex.common.offline

/**
 * 类描述: 离线上传完成后返回结果
 */

data class OfflineSubmitResultData(
    val jobBatchId: String?, // 任务 id
    val exeCycle: String?, // 下次执行时间
    val expiresTimes: String?, // 任务耗尽时间
)
