/*
 * Immutable pair of two non-null strings, compared by value as a data class.
 */
package com.cyvidex.pickup.model

data class Items(
    val sellerId: String,
    val seller: String
)
