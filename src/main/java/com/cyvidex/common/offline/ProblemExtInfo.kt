/*
 * Holds a problem's type, reason and schedule date, each possibly null.
 */
package com.cyvidex.common.offline

data class ProblemExtInfo(
    val problemType: String?,
    val problemReason: String?,
    val scheduleDate: String?
)
