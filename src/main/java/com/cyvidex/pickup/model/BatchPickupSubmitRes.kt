/*
 * Immutable value holder with five string fields and one integer count, compared field by field.
 */
package com.cyvidex.pickup.model

data class BatchPickupSubmitRes(
    val exeCycle: String,
    val expiresTimes: String,
    val jobId: String,
    val pendingPickupCount: Int,
    val shippingCompany: String,
    val workId: String
)
