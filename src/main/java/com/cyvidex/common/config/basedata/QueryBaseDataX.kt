/*
 * Base data holder; all four fields are nullable, so callers must null-check each.
 */
package com.cyvidex.common.config.basedata

data class QueryBaseDataX(
    val barcodeRuleDTO: BarcodeRuleDTO?, // 条码校验配置
    val deliveredTypeList: List<DeliveredTypeX>?,
    val interceptInfoList: List<InterceptInfoX>?, // 订单拦截列表
    val problemInfoGroupReasonTypeList: List<ProblemInfoGroupReasonType>?

)
