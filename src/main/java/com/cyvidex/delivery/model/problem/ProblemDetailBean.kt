/*
 * Immutable record for one problem entry, holding consignee contact fields, order and problem
 * codes with descriptions, the waybill number, weight and voucher image URLs; only totalCount and
 * whetherReturnScan have defaults.
 */
package com.cyvidex.delivery.model.problem

/**
 * Being a data class, equals, hashCode, copy and toString cover all twenty constructor fields, so
 * two beans with identical values compare equal.
 */
data class ProblemDetailBean(
    val consignee: String,
    val consigneeAddress: String,
    val consigneeArea: String,
    val consigneeCity: String,
    val consigneeMobile: String,
    val consigneePhone: String,
    val consigneeProvince: String,
    val labelOrderCode: String,
    val orderType: String,
    val orderTypeDesc: String,
    val problemDate: String,
    val problemReason: String,
    val problemReasonDesc: String,
    val problemType: String,
    val problemTypeDesc: String,
    val problemVoucherUrls: List<String>,
    val totalCount: Int = 0,
    val waybillNo: String,
    val whetherReturnScan: Boolean = false,
    val weight: Double
)
