/*
 * Formats an epoch-millisecond Long with SimpleDateFormat in the default locale and time zone.
 */
package com.cyvidex.common.extension

import java.text.SimpleDateFormat
import java.util.Date

/**
 * description：时间戳转时间
 * Long.toTimeString(默认h:mm a)
 */
fun Long.toTimeString(pattern: String = "h:mm a"): String {
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(Date(this))
}
