/*
 * Holds a confirmBy string and a nullable list of Items; both fields have defaults, so it can be
 * built with no arguments.
 */
package com.cyvidex.pickup.model

data class ValidateSellerRes(
    val confirmBy: String = "",
    val items: List<Items>? = null,
)
