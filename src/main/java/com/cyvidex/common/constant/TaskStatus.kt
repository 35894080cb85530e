/*
 * Holds a single task status code, kept as a numeric String.
 */
package com.cyvidex.common.constant

object TaskStatus {
    const val WAITING_FOR_DELIVERY: String = "200"
}
