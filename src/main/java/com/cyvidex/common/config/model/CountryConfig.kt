package com.cyvidex.common.config.model

/**
 * All fields default to null, so a partly filled country entry still builds; callers must handle
 * each missing value.
 */
data class CountryConfig(
    val currency: String? = null,
    val countryCallingCode: String? = null,
    val countryName: String? = null,
)
