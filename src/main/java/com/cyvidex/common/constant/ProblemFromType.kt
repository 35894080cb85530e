/*
 * Marks which flow a problem item came from; DEFAULT shares "default" with other types.
 */
package com.cyvidex.common.constant

object ProblemFromType {

    const val DEFAULT: String = "default"

    const val PROBLEM_PICKUP: String = "PROBLEM_PICKUP"

    const val PROBLEM_DELIVERY: String = "PROBLEM_DELIVERY"
}
