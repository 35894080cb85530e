/*
 * Task type strings; PICKUP and RTC hold the same values as TaskTypeOpt's constants.
 */
package com.cyvidex.common.constant

object TaskType {
    const val TAKING_EXPRESS: String = "collect"
    const val PICKUP: String = "pickup"
    const val RTC: String = "rtc"
}
