/*
 * Filter choices stored as the digit strings "0" and "1", not Ints.
 */
package com.cyvidex.common.constant

object ScanPickUpFilterType {
    /**
     *取消过滤
     */
    const val ALL: String = "0"

    /**
     * 不取消过滤
     */
    const val MULTIPLE: String = "1"
}
