/*
 * Identifies one waybill within one pickup task; both keys are required.
 */
package com.cyvidex.pickup.model

data class PickupWaybillDetailReq(
    val waybillNo: String,
    val taskId: String
)
