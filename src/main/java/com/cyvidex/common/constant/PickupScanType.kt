/*
 * Pickup mode strings; DEFAULT here is "non-FM", not the "default" used elsewhere.
 */
package com.cyvidex.common.constant

object PickupScanType {
    /**
     * FM提货
     */
    const val FM_PICKUP = "FM"

    /**
     * 非FM提货
     */
    const val DEFAULT = "non-FM"
}
