/*
 * Delivery scan mode strings, each value exactly equal to its constant name.
 */
package com.cyvidex.common.constant

object DeliveryScanType {

    const val DELIVERY_SINGLESCAN: String = "DELIVERY_SINGLESCAN"

    const val DELIVERYSIGN_SCAN: String = "DELIVERYSIGN_SCAN"

    const val RETURNSIGN_SCAN: String = "RETURNSIGN_SCAN"
}
