package com.cyvidex.common.widget.edittext

/**
 * Data validation state of the edittext.
 */
data class EditTextFormState(
    val usernameError: String? = null,
    val passwordError: String? = null,
    val isDataValid: Boolean = false
)
