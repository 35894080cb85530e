/*
 * Immutable value holder for one delivered order: consignee contacts, order and delivery types
 * with their descriptions, proof-of-delivery entries, signature, piece count, weight and dates;
 * data-class equality compares every field.
 */
package com.cyvidex.delivery.model.sign

data class DeliveredDetailBean(
    val consignee: String,
    val consigneeAddress: String,
    val consigneeMobile: String,
    val consigneePhone: String,
    val deliveredDate: String,
    val deliveredType: String,
    val deliveredTypeDesc: String,
    val labelOrderCode: String,
    val orderType: String,
    val orderTypeDesc: String,
    val proofOfDelivery: List<String>,
    val signature: String,
    val totalCount: Int,
    val waybillNo: String,
    val weight: Double,
    val assignDate: String,
)
