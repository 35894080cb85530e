/*
 * Holds one delivery task's record as an immutable value: consignee contact and address, map
 * coordinates, order and problem codes with their descriptions, a return flag and an optional list
 * of waybills.
 */
package com.cyvidex.delivery.model.deliveryListdata

/**
 * Every field but labelOrderCode must be passed; labelOrderCode has a default and, like
 * waybillInfoList, may be null, so callers need null checks on both.
 */
data class QueryDeliveryStatusDTOS (
    val area: String,
    val assignDate: String,
    val city: String,
    val consignee: String,
    val consigneeAddress: String,
    val consigneeMobile: String,
    val consigneePhone: String,
    val country: String,  //国家
    val deliveredDate: String,
    val labelOrderCode: String?="",
    val latitude: Double,
    val longitude: Double,
    val noTaskDelivered: Int,  //未签收数
    val orderType: String,          //配送类型
    val orderTypeDesc: String,
    val problemReason: String,
    val problemReasonDesc: String,
    val problemRegistrationDate: String,
    val problemType: String,  //问题订单类型
    val problemTypeDesc: String,
    val province: String,
    val returnScanLabel: String,  //退件扫描标签类型
    val scanNumberType: String,
    val taskId: String,
    val taskNo: String,
    val waybillInfoList: List<WaybillInfo>?,
    val waybillNo: String,
    val whetherReturn: Boolean,  //是否是退货

)
