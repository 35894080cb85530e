/*
 * Carries one scan-check result: block and intercept details, the scanned number and its type,
 * status, task, waybill entries and return-scan data.
 */
package com.cyvidex.delivery.model

/**
 * Every field is nullable, and only scanNumberCount and scanDate are var, so only those two can
 * change after construction.
 */
data class DeliveredScanCheckRes(
    val blockCode: String? = "",
    val blockInfo: String? = "",
    val interceptHandleTips: String? = "",
    val interceptReason: String? = "",
    val scanNumber: String? = "",
    var scanNumberCount: Int? = 0,  //本地根据扫描件数生成 ，这里判断相同的条形码条数
    val scanNumberType: String? = "",
    val scanNumberTypeDesc: String? = "",
    val status: Int? = 0,
    val taskId: String? = "",
    var scanDate: String? = "",
    val waybillNoInfos:MutableList<WayBillNoInfo>? = mutableListOf(),
    val labelOrderCode:String? = "", //子面单号
    val whetherReturnScan:Boolean? = false,
    val returnScanMessage:String? = ""
)
