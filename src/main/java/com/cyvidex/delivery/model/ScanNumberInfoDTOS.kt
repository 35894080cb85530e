/*
 * Holds a scan's number, type and date; each is nullable and defaults to an empty string.
 */
package com.cyvidex.delivery.model

data class ScanNumberInfoDTOS(
    var scanNumber: String? = "",
    var scanNumberType: String? = "",
    var scanDate: String? = ""

)
