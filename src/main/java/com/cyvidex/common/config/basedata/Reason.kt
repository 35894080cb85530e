/*
 * Pairs a reason string with its lang value; neither may be null.
 */
package com.cyvidex.common.config.basedata

data class Reason(
    val lang: String,
    val reason: String
)
