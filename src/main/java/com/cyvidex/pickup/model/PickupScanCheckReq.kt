/*
 * Immutable request value of three strings, with data class equality comparing all three fields.
 */
package com.cyvidex.pickup.model

data class PickupScanCheckReq(
    val scanNumber:String,// 条码号
    val orderType:String,
    val scanDate:String
)
