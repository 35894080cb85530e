package com.cyvidex.login.ui

/**
 * User details post authentication that is exposed to the UI
 */
data class LoggedInUserView(
    val displayName: String,
    val userCode: String,
    val ocName: String,
    val dtlCode: String,
    val country: String,
    val vendorName: String,
    val vendorCode: String
)
