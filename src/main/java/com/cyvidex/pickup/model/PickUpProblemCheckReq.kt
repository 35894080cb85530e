/*
 * Wraps one required, non-null scan number for a pickup problem check.
 */
package com.cyvidex.pickup.model

data class PickUpProblemCheckReq(
  val scanNumber: String
)
