package com.cyvidex.common.constant

object TaskTypeOpt {
    const val PICKUP: String = "pickup" //提货
    const val EXPRESS: String = "express" //代取

    // {PEND_DELIVERYMAN_RT、PEND_DELIVERYMAN} -> ofd
    const val OFD: String = "ofd"

    // RT_IN_DS -> rtc
    const val RTC: String = "rtc"
    /**
     * These four types cover the direct pickup task and the return-side tasks, and must stay
     * distinct.
     */
    const val DIRECT_PICKUP: String = "direct_pickup" //直接提货-提货端任务
    const val BACKTODS: String = "backtods" //代退-退件端任务
    const val REFUND: String = "refund" //退款-退件端任务
    const val RETURN: String = "return" //经过拦截-退件端任务
}
