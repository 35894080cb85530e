/*
 * Holds a longitude and latitude pair; either value may be null.
 */
package com.cyvidex.common.offline

data class ProblemExtInfoD(
    val longitude: Double?,
    val latitude: Double?
)
