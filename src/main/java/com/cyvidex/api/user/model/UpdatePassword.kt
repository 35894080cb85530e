/*
 * Request body carrying the current password and its replacement.
 */
package com.cyvidex.api.user.model

data class UpdatePassword(val oldPassword: String, val newPassword: String)
