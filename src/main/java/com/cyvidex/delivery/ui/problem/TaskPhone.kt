/*
 * Holds the two optional numbers that TaskPhoneDialog shows as separate rows.
 */
package com.cyvidex.delivery.ui.problem

data class TaskPhone(
    val phone:String? = null,
    val mobile:String? = null,
)
