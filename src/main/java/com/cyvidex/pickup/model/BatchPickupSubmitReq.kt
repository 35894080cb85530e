package com.cyvidex.pickup.model

/**
 * 揽件取货确认接口
 */
data class BatchPickupSubmitReq(
    //见面头像在这里
    val optionalFileUrls: List<String>,
    val pickUpInfos: List<PickUpInfo>,
    val pickupLatitude: Double? = null,
    val pickupLongitude: Double? = null,
    val pickupScene: String, //1:揽件取货页面 2:任务详情页面
    val signFileUrl: String,
)
