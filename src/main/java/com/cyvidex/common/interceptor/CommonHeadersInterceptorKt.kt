/*
 * Supplies the default time zone ID, such as Asia/Shanghai, for the timeZone header.
 */
@file:JvmName("CommonHeadersInterceptorKt")

package com.cyvidex.common.interceptor

import java.util.Calendar

/**
 * 获取当前系统时区
 *
 * @return 时区ID
 */
internal fun getCurrentTimeZoneID(): String {
    val calendar: Calendar = Calendar.getInstance()
    return calendar.timeZone.id
}
