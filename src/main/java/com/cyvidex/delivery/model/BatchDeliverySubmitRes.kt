/*
 * Immutable data class whose six fields are all read-only and non-nullable.
 */
package com.cyvidex.delivery.model

data class BatchDeliverySubmitRes(
    val exeCycle: String,
    val expiresTimes: String,
    val jobId: String,
    val pendingPickupCount: Int,
    val shippingCompany: String,
    val workId: String
)
