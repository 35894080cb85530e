/*
 * Pickup task query where only taskStatus is required; location, time range and problem fields
 * default to null.
 */
package com.cyvidex.pickup.model

data class PickupTasksReq(
    val currentLongitude: Double ? = null,
    val currentLatitude: Double ? = null,
    val taskStatus: String,
    val startDateTime: String ? = null,
    val endDateTime: String ? = null,
    val problemType: String ? = null,
    val problemReason: String ? = null
)
