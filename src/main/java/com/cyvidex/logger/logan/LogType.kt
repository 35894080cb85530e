/*
 * Integer type codes that Logger passes to Logan.w to tag each entry; the values 8 and 9 are not
 * used.
 */
package com.cyvidex.logger.logan

/**
 * 日志类型
 */
object LogType {
    const val TYPE_EXCEPTION: Int = 1
    const val TYPE_VERBOSE: Int = 2
    const val TYPE_DEBUG: Int = 3
    const val TYPE_INFO: Int = 4
    const val TYPE_WARN: Int = 5
    const val TYPE_ERROR: Int = 6
    const val TYPE_ASSERT: Int = 7
    const val TYPE_CUSTOM: Int = 10
    const val TYPE_NETWORK: Int = 11
    const val TYPE_PERFORMANCE: Int = 12 // 性能分析日志类型
}
