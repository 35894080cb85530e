/*
 * Sole request body of PickUpService.bagNumberCheck, carrying just the bag number.
 */
package com.cyvidex.pickup.model

data class BagNumberCheckReq(
    val number: String, //袋号
)
