/*
 * Wraps one required, non-null scanNumber, which stays mutable after construction.
 */
package com.cyvidex.delivery.model

data class DeliveredScanCheckReq(
    var scanNumber: String,
)
