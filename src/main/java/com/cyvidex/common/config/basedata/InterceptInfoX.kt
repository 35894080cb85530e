/*
 * Holds the consignee country together with the mainWaybillNo and waybillNo strings.
 */
package com.cyvidex.common.config.basedata

data class InterceptInfoX(
    val consigneeCountry: String,
    val mainWaybillNo: String,
    val waybillNo: String,
)
