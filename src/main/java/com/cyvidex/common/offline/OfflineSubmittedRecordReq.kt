package com.cyvidex.common.offline

/**
 * 类描述: 已提交离线数据查询
 */

data class OfflineSubmittedRecordReq(
    val showCount: Int?, // 每页大小
    val currentPage: Int?, // 当前页
    val scanType: String?, // 扫描类型
    val driverOrderType: String?, // 司机工单类型
    val uploadStatus: Int?, // 上传状态
    val createdTimeStart: String?, // 创建时间起始
    val createdTimeEnd: String?, // 创建时间结束
)
