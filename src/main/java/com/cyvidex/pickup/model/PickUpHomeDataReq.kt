package com.cyvidex.pickup.model

/**
 * Every filter defaults to an empty string rather than null, so unset criteria are still sent as
 * empty values.
 */
data class PickUpHomeDataReq(
    var startDateTime: String = "",  // 起始时间
    var endDateTime: String = "", // 结束时间
    var orderType: String = "",  // 货号类型
    var problemReason: String = "", // 问题原因
    var deliveredDateTime: String = "", // 配送时间
    var driverCode: String = "",  // 司机编号
    var currentStationCode: String = "", // 当前站点编号
    var deliveryTaskStatus: String = ""  // 取件状态
)
