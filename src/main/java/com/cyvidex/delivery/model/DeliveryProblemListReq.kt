/*
 * Carries the filter values for a delivery problem list request: grouping mode, multi-select
 * filters, date bounds and location.
 */
package com.cyvidex.delivery.model

/**
 * Grouping defaults to shipment (1), string filters default to empty and coordinates to null until
 * set.
 */
data class DeliveryProblemListReq(
    var groupMethod: Int = 1, // 分组列表类型， 0-运单号，1-货件
    var deliveryTaskStatus: String = "",// 终端交付任务状态请求参数，多选逗号拼接字符串
    var orderType: String = "",// 运单类型请求参数，多选逗号拼接字符串
    var problemReason: String = "",// 问题原因请求参数，多选逗号拼接字符串
    var problemType: String? = "",
    var startDateTime: String? = "",
    var endDateTime: String? = "",
    var deliveredDateTime: String = "",
    var currentLongitude: Double? = null,//所在定位经度
    var currentLatitude: Double? = null//所在定位纬度
)
