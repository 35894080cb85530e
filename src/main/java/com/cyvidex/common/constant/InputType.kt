/*
 * Entry method flags kept as the Strings "1" and "0", not Ints.
 */
package com.cyvidex.common.constant

object InputType {
    /**
     * 扫描录入
     */
    const val SCAN_TYPE_SCAN: String = "1"

    /**
     * 手动录入
     */
    const val SCAN_TYPE_ENTER: String = "0"
}
