/*
 * Two Int states for order checking; no other value is defined here.
 */
package com.cyvidex.common.constant

object OrderCheckStatus {

    /**
     * 未校验   0
     */
    const val UN_CHECKED: Int = 0

    /**
     * 已校验  1
     */
    const val CHECKED: Int = 1
}
