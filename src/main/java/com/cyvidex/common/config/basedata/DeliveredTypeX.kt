/*
 * Delivered type entry; dataCode defaults to empty, and the mutable choose flag starts false.
 */
package com.cyvidex.common.config.basedata

data class DeliveredTypeX(
    val typeCode: String,
    val typeValue: String,
    val dataCode: String?= "",
    var choose:Boolean = false
)
