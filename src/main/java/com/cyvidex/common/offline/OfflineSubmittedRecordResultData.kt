package com.cyvidex.common.offline

import com.cyvidex.common.db.ScanRecordInfo

/**
 * 类描述: 已提交离线数据查询结果
 */

data class OfflineSubmittedRecordResultData(
    val pagination: Pagination?,
    val results: List<ScanRecordInfo>,
)
