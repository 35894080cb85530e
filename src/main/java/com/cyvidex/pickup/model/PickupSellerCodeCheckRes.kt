/*
 * Data class pairing a success flag with an error message string.
 */
package com.cyvidex.pickup.model

data class PickupSellerCodeCheckRes(
    val isSuccess: Boolean,
    val errorMessage: String
)
