/*
 * Six integer request codes, all even and all different, so one result handler can tell each
 * request apart.
 */
package com.cyvidex.common.constant

object ActivityRequestCode {
   const val REQUEST_PICKUP_PACKET_SCAN = 2
   const val REQUEST_OPTIONAL_SCAN = 4
   const val REQUEST_CANCEL_SCAN = 8
   const val REQUEST_PICKUP_SELL_CODE = 12
   const val REQUEST_SIGNATURE_PIC = 0x6
   const val REQUEST_DELIVERY_SIGN = 0xA
}
