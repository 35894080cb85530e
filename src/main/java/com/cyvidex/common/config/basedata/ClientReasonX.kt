/*
 * Pairs a reason string with the lang value it belongs to.
 */
package com.cyvidex.common.config.basedata

data class ClientReasonX(
    val lang: String,
    val reason: String,
)
