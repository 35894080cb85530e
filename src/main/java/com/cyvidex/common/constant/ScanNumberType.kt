/*
 * Marks a scanned number as either a waybill or a bag, using lowercase strings.
 */
package com.cyvidex.common.constant

object ScanNumberType {
    /**
     * 运单
     */
    const val WAYBILL: String = "waybill"

    /**
     * 包裹
     */
    const val BAG: String = "bag"
}
