/*
 * Same two non-null fields as Reason; ProblemInfo.reasons holds lists of these.
 */
package com.cyvidex.common.config.basedata

data class ReasonX(
    val lang: String,
    val reason: String
)
