/*
 * String tags for kinds of scan feedback; most are single lowercase words, while RETURN_TO_RC is
 * camelCase.
 */
package com.cyvidex.common.constant

object ScanVoiceType {
    const val SUCCESS: String = "success"
    const val FAIL: String = "fail"
    const val INTERCEPT: String = "intercept"
    const val WARN: String = "warn"
    const val DISPATCH: String = "dispatch"
    const val TRANSIT: String = "transit"
    const val RETURN_TO_RC: String = "returnToRc"

    //自提件
    const val SELF_PICKUP_ZH: String = "self_pickup_zh"
    /**
     * This tag pairs with SELF_PICKUP_ZH, and the two differ only in their language suffix.
     */
    const val SELF_PICKUP_EN: String = "self_pickup_en"
}
