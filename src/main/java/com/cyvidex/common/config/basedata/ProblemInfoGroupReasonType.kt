/*
 * Holds ProblemInfo entries grouped under one problemReasonType value.
 */
package com.cyvidex.common.config.basedata

data class ProblemInfoGroupReasonType(
    val problemInfoList: MutableList<ProblemInfo>,
    val problemReasonType: String
)
