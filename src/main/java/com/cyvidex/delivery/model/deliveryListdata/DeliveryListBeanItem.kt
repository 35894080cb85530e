/*
 * Holds one delivery list entry as a read-only value: consignee contact details, dates, problem
 * codes with their descriptions, status entries and task flows, all set through the constructor.
 */
package com.cyvidex.delivery.model.deliveryListdata

/**
 * As a data class, equals, hashCode, toString and copy use every field, including both lists; no
 * field is nullable, so each needs a non-null value.
 */
data class DeliveryListBeanItem(
    val consignee: String,
    val consigneeAddress: String,
    val consigneeMobile: String,
    val consigneePhone: String,
    val currentDistance: Double,
    val deliveredDate: String,
    val deliveryDate: String,
    val num: Int,
    val orderType: String,
    val orderTypeDesc: String,
    val problemReason: String,
    val problemReasonDesc: String,
    val problemRegistrationDate: String,
    val problemType: String,
    val problemTypeDesc: String,
    val queryDeliveryStatusDTOS: List<QueryDeliveryStatusDTOS>,
    val scanNumber: String,
    val scanNumberType: String,
    val whetherNoTask: Boolean,
    val whetherReturn: Boolean,
    val assignDate: String,
    val taskFlows:List<String>
)
