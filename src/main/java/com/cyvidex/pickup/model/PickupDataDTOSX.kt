package com.cyvidex.pickup.model

/**
 * 预提/提货数据 实体类
 */
data class PickupDataDTOSX(
    val pickedUpDate: String,
    val pickupDate: String,
    val problemDate: String,
    val problemReason: String,
    val problemReasonDesc: String,
    val problemType: String,
    val problemTypeDesc: String,
    val taskNo: String,
    val taskId: String,
    val taskNoType: String,
    val taskStatus: String,
    val labelOrderCode: String,
    val waybillCount: Int,// 运单个数
    val waybillInfo: WaybillInfo,
    val waybillInfoList: MutableList<WaybillInfo>? = mutableListOf()
)
