package com.cyvidex.pickup.model

//商家码校验请求参数
data class PickupSellerCodeCheckReq(
    val sellerId: String,
    val seller: String,
    val pickupCode: String
)
