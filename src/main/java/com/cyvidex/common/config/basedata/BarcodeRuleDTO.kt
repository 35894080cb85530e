/*
 * Barcode rule: allowed length range from minLength to maxLength, and whether letters are allowed.
 */
package com.cyvidex.common.config.basedata

data class BarcodeRuleDTO(
    val minLength: Int,
    val maxLength: Int,
    val supportLetter: Boolean,
)
