/*
 * Key strings for stored settings, each equal to its constant name; changing a value stops entries
 * saved under the old string from being read.
 */
package com.cyvidex.common.constant

object CommonPrefsKey {
    const val PROBLEM_DATA: String = "PROBLEM_DATA" //配置的问题件
    const val LM_PICKUP_RULE: String = "LM_PICKUP_RULE" //提货方式
    const val BARCODE_RULE: String = "BARCODE_RULE" //运单规则
    const val INTERCEPTOR: String = "INTERCEPTOR" //是否经过拦截器
    const val SIGNATURE_TYPE_DATA: String = "SIGNATURE_TYPE_DATA" //签收配置
}
