package com.cyvidex.pickup.model

/**
 * Response to a pickup scan check. Only waybillNoList and status lack defaults, so both must be
 * supplied. status 0 cancels pickup for intercepted and abnormal items, 1 allows normal pickup,
 * and any other value blocks pickup. isReceive 0 marks an abnormal item.
 */
data class PickupScanCheckRes(
    //拦截code
    val blockCode: String = "",
    //拦截信息
    val blockInfo: String= "",
   //扫描单号
    val scanNumber: String = "",
    // 扫描号码类型，返回扫描号码编号取值：LC客户单号 ；
    // AWB MAWB； WB WAYBILL(客户系统单号)；"
    val scanNumberType: String = "",
    // 扫描号码类型解释 LC客户单号 ；AWB MAWB； WB WAYBILL(客户系统单号)"
    val scanNumberTypeDesc: String = "",
    // 返回异常件件数，如有 "
    var scanNumberCount: Int = 0,
    // 扫描拦截原因提示。弹窗
    val interceptReason: String = "",
    // 扫描拦截处理提示,弹窗"
    val interceptHandleTips: String = "",
    // 关联单号，MAWB
    val waybillNoList: List<String>,
    // 成功与否，0:拦截和异常件都取消揽件，1:正常揽件,其余不允许揽件
    val status: Int,
    // 本地扫描时间
    var scanDate: String = "",
    // 包裹编号
    val labelOrderCode: String? = "",
    // 语音提示，不为空播放
    val voiceType: String = "",
    //收件人电话
    val consigneePhone: String? = "",
    //订单类型
    val orderType: String? = "",
    //是否是异常件，0：为异常件。 1：非异常件。
    val isReceive: Int? = 0,


    var labelOrderCodes: MutableList<LabelOrderCodes>? = arrayListOf()
)
