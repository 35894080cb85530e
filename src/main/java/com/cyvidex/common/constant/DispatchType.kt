/*
 * Single-letter string codes telling pickup apart from delivery dispatch.
 */
package com.cyvidex.common.constant

object DispatchType {
    /**
     * 提取
     */
    const val PICKUP: String = "P"

    /**
     * 妥投
     */
    const val DELIVERY: String = "D"
}
