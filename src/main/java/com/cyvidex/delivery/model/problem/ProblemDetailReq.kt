/*
 * Mutable request carrying a waybill number and task id, both defaulting to empty strings.
 */
package com.cyvidex.delivery.model.problem

data class ProblemDetailReq(
    // 面单号
    var waybillNo: String = "",
    var taskId: String = "",
)
