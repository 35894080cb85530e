/*
 * Both fields default to empty, so it can be built without arguments.
 */
package com.cyvidex.pickup.model

data class LabelOrderCodes(
    val waybillNo: String = "",
    val labelOrderCode: String? = ""
)
