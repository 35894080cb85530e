/*
 * Pairs a waybill number with its label order code; both required.
 */
package com.cyvidex.common.model

data class WaybillInfo(val waybillNo: String, val labelOrderCode: String)
