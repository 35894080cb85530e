/*
 * Two Int states; unlike ScanResultStatus, SUCCESS here is 1 and FAILURE is 0.
 */
package com.cyvidex.common.constant

object OrderScanStatus {

    /**
     * 无4085扫描数据   0
     */
    const val FAILURE: Int = 0

    /**
     * 有4085扫描数据   1
     */
    const val SUCCESS: Int = 1
}
