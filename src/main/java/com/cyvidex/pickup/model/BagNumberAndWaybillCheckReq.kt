package com.cyvidex.pickup.model

/**
 * 校验运单是否可装入袋号接口
 *
 */
data class BagNumberAndWaybillCheckReq(
    val bagNumber: String, //袋号
    val waybillNo: String, //运单号
    val consigneePhone: String? = "", //收件人手机号
    val orderType: String? = "",
    val isReceive: Int? = 0, //0：不是， 1：是-提货页面（状态前者为待入包的，传1） | 取件打包页面
)
