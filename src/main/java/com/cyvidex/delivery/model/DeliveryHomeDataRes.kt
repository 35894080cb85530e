/*
 * Holds delivery home query fields as non-null, mutable strings that default to empty, so each can
 * be set after construction.
 */
package com.cyvidex.delivery.model

data class DeliveryHomeDataRes(
    var startDateTime :  String = "",
    var endDateTime :  String = "",
    var orderType :  String = "",
    var problemReason :  String = "",
    var deliveredDateTime :  String = "",
    var driverCode : String = "",
    var currentStationCode : String = "",
    var deliveryTaskStatus : String = "",
    var scanTimeEndLocal : String = ""
)
