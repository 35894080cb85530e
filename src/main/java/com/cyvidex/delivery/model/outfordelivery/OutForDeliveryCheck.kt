/*
 * Holds the result of checking one scanned number for out-for-delivery: block and intercept
 * details, status, task id and the waybills it covers.
 */
package com.cyvidex.delivery.model.outfordelivery

import com.cyvidex.delivery.model.WayBillNoInfo

data class OutForDeliveryCheck(
    val blockCode: String,
    val blockInfo: String,
    val interceptHandleTips: String,
    val interceptReason: String,
    val scanNumber: String,
    val scanNumberCount: Int,
    val scanNumberType: String,
    val scanNumberTypeDesc: String,
    val status: Int,
    val taskId: String,
    val waybillNoList: List<String>? = null,
    val labelOrderCode: String? = "",
    var waybillNoInfos: MutableList<WayBillNoInfo>? = mutableListOf()
)
