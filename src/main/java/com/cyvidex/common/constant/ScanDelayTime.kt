/*
 * Delay presets rising from NONE at 0 to SLOW at 1500; UserSet is a String marker, not a Long
 * delay.
 */
package com.cyvidex.common.constant

object ScanDelayTime {

    /**
     * 用户自己设置的
     */
    const val UserSet: String = "UserSet"

    /**
     * 无
     */
    const val NONE: Long = 0

    /**
     * 快速模式
     */
    const val SHORT: Long = 300

    /**
     * 默认时间
     */
    const val NORMAL: Long = 750

    /**
     * 慢时间
     */
    const val SLOW: Long = 1500
}
