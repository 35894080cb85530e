/*
 * Formats an epoch-millisecond Long with a new SimpleDateFormat in the default locale and time
 * zone.
 */
package com.cyvidex.logger.logan

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 时间戳 → 时间字符串
 */
@SuppressLint("SimpleDateFormat")
fun Long.toTimeString(pattern: String = "h:mm a"): String {
    val timestamp = this
    return SimpleDateFormat(pattern).format(Date(timestamp))
}
