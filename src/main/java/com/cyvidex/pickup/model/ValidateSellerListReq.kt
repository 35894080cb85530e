/*
 * Holds one number plus a string giving its type; neither field has a default.
 */
package com.cyvidex.pickup.model

data class ValidateSellerListReq(
    val number: String,
    val numberType: String,
)
