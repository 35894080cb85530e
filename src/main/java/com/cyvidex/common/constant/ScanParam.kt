/*
 * Keys for scan results; each value is camelCase, even though the constant names are uppercase.
 */
package com.cyvidex.common.constant

object ScanParam {
    const val SCANRESULT: String = "scanResult"

    /**
     * 提货取消点箱数据
     */
    const val SCANPICKPACKETRESULT: String = "scanPickPacketResult"

    /**
     * 取消扫描结果
     */
    const val SCANCANCELRESULT: String = "scanCancelResult"
}
