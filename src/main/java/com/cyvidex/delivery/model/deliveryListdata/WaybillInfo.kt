/*
 * Holds one waybill's dates, return flag and label code; labelOrderCode defaults to empty.
 */
package com.cyvidex.delivery.model.deliveryListdata

data class WaybillInfo(
    val assignDate: String,
    val deliveredDate: String,
    val labelOrderCode: String? = "",
    val problemRegistrationDate: String,
    val whetherReturn: Boolean,
    val waybillNo: String,
)
