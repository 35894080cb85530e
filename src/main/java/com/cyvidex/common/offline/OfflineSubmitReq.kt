package com.cyvidex.common.offline

/**
 * 类描述: 离线数据提交请求
 */

data class OfflineSubmitReq(
    val pickupList: List<PickUpItemData>?,
    val packetList: List<PacketItemData>?,
    val deliveredList: List<DeliveredItemData>?,
    val problemList: List<ProblemItemData>?,
    val returnDeliveredList: List<ReturnDeliveredItemData>?,
    val deliveryList: List<DeliveryItemData>?,

    )
