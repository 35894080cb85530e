/*
 * Carries a success flag, error text, bag number and waybill numbers; both label order code fields
 * are nullable and default to empty.
 */
package com.cyvidex.pickup.model

data class PacketSubmitRes(
    val isSuccess: Boolean,
    val errorMessage: String,
    val bagNumber: String,
    val waybillNos: List<String>,
    val labelOrderCode: String? = "",
    val labelOrderCodes: List<LabelOrderCodes>? = ArrayList(),
)
