package com.cyvidex.common.constant

/**
 * Only the pickup and delivery sign types are defined here; the sign scan modes live in
 * DeliveryScanType.
 */
object SignType {
    //提货：SIGNTYPE_PICKUP 、
    //妥投：SIGNTYPE_DELIVERY、
    //签收方式: DELIVERYSIGN_SCAN  RETURNSIGN_SCAN

    /**
     * 妥投
     */
    const val SIGNTYPE_DELIVERY = "SIGNTYPE_DELIVERY"

    /**
     * 提货
     */
    const val SIGNTYPE_PICKUP = "SIGNTYPE_PICKUP"
}
