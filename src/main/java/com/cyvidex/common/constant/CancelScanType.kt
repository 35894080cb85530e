/*
 * String modes for cancel scanning; DEFAULT is lowercase, unlike OUT_FOR_DELIVERY.
 */
package com.cyvidex.common.constant

object CancelScanType {

    const val DEFAULT: String = "default"

    const val OUT_FOR_DELIVERY: String = "OUT_FOR_DELIVERY"
}
