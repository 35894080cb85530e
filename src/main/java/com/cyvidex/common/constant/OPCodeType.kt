/*
 * Operation code strings, four for pickup and four for delivery; each is "OP_" followed by a
 * number, and all eight differ.
 */
package com.cyvidex.common.constant

object OPCodeType {
    const val PICKUP_SIGN: String = "OP_503"
    const val DELIVERY_SIGN: String = "OP_855"
    const val PICKUP_SCAN: String = "OP_500"
    const val PICKUP_PHOTO: String = "OP_502"
    const val PICKUP_CODE: String = "OP_501"
    const val DELIVERY_PHOTO: String = "OP_854"
    const val DELIVERY_SCAN: String = "OP_900"
    const val DELIVERY_TYPE: String = "OP_856"
}
