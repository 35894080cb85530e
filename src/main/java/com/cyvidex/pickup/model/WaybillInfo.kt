package com.cyvidex.pickup.model

/**
 * Every field is required except waybillNo, which defaults to an empty string when omitted;
 * coordinates are plain doubles with no range check.
 */
data class WaybillInfo(
    //地址
    val address: String,
    //地区
    val area: String,
    //城市
    val city: String,
    //客户代码
    val clientCode: String,
    //国家
    val country: String,
    //客户订单卡号
    val labelOrderCode: String,
    //纬度
    val latitude: Double,
    //经度
    val longitude: Double,
    //手机号
    val mobile: String,
    //路向
    val orderType: String,
    //路向描述
    val orderTypeDesc: String,
    //固话
    val phone: String,
    //省份,一级行政区域
    val province: String,
    //客户订单
    val referenceNo: String,
    //卖家id
    val sellerId: String,
    //运单号
    val waybillNo: String = "",
)
