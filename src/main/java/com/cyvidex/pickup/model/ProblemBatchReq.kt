package com.cyvidex.pickup.model

/**
 * One report for many scanned parcels sharing a reason, type and attachments; coordinates and
 * schedule date are optional and default to null.
 */
data class ProblemBatchReq(
    val optionalFileUrls: List<String>, // 附件
    val pickupLatitude: Double? = null, // 纬度
    val pickupLongitude: Double? = null, // 经度
    val problemInfos: List<ProblemInfo>, // 条码+扫描时间
    val problemReason: String, // 问题原因
    val problemType: String, // 问题类型
    val scheduleDate: String? = null, // 预定日期
)
