package com.cyvidex.me.ui.viewmodel

/**
 * Logout result : success flag or error message.
 */
data class LogoutResult(
    val success: Boolean? = null,
    val error: String? = null
)
