/*
 * Scan outcome codes from -1 to 3; FAILURE alone is negative, and SUCCESS is zero.
 */
package com.cyvidex.common.constant

object ScanResultStatus {
    /**
     * 扫描失败
     */
    const val FAILURE: Int = -1

    /**
     * 扫描成功
     */
    const val SUCCESS: Int = 0

    /**
     * 扫描警告
     */
    const val WARNING: Int = 1

    /**
     * 拦截
     */
    const val BLOCK: Int = 2

    /**
     * 提示
     */
    const val PROMPT: Int = 3
}
