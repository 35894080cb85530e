/*
 * Carries one pickup list entry: client, seller and contact details, distance, counts and task
 * data.
 */
package com.cyvidex.pickup.model

/**
 * Every field has a default except pickupDataDTOS and taskFlow, so callers must always pass those
 * two; only confirmBy can change after construction.
 */
data class PickUpListResItem(
    val address: String? = "",
    val clientCode: String? = "",
    val clientName: String? = "",
    val currentDistance: Double = 0.0,
    val mobile: String? = "",
    val orderType: String? = "",
    val phone: String? = "",
    val pickupDataDTOS: List<PickupDataDTOSX>,
    val pickupScene: String? = "",
    val taskCount: Int? = 0,
    val waybillCount: Int? = 0,
    val sellerId: String? = "",
    val seller: String? = "",
    val consignor : String? = "",
    var confirmBy: String? = "",
    val taskFlow: List<String>


)
