/*
 * Wraps a single scanned number for the out-for-delivery check.
 */
package com.cyvidex.delivery.model

data class OutForDeliveryCheckReq(
    var scanNumber: String = "",
)
