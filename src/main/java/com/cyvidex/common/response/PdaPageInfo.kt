/*
 * Holds pagination numbers: current page, show count and total result count.
 */
package com.cyvidex.common.response

data class PdaPageInfo(
    val currentPage: Int,
    val showCount: Int,
    val totalResult: Int,
)
