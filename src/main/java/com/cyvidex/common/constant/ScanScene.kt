/*
 * Int scene codes; only the values 2 and 3 are defined here.
 */
package com.cyvidex.common.constant

object ScanScene {

    /**
     * 空列表的扫单场景：搜索页面
     */
    const val SEARCH_ORDER_SCAN_SCENE: Int = 3

    /**
     * 非空列表的扫单场景：妥投页面
     */
    const val DELIVERY_ORDER_SCAN_SCENE: Int = 2
}
