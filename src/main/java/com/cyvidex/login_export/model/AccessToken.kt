package com.cyvidex.login_export.model

/**
 * Tokens returned by a successful login: accessToken goes with every later request as a bearer
 * token.
 */
data class AccessToken(
    val accessToken: String? = null,
    val refreshToken: String? = null
)
