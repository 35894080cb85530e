/*
 * Pairs a delivery waybill count with the list of top-level assignment nodes.
 */
package com.cyvidex.delivery.model.outfordelivery

class OutForDeliveryBean(
    val deliveryWaybillCount: Int,
    val queryAssignResultDTOS: List<QueryAssignResultDTOS>
)
