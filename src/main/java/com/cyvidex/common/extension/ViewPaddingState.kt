package com.cyvidex.common.extension

/**
 * Snapshot of a view's padding state
 */
data class ViewPaddingState(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val start: Int,
    val end: Int,
)
