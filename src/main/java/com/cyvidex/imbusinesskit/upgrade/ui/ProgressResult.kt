package com.cyvidex.imbusinesskit.upgrade.ui

/**
 * Download progress shown by the forced-upgrade dialog.
 */
data class ProgressResult(
    val soFarBytes: Int,
    val totalBytes: Int,
    val progressText: String
)
