/*
 * Immutable value grouping a list of waybill numbers under one bag number and scan date.
 */
package com.cyvidex.pickup.model

data class PacketSubmitReq(
    val bagNumber: String,
    val waybillNos: List<String>,
    val scanDate: String
)
