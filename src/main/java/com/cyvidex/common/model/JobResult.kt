/*
 * Pairs an optional number with an optional message, both null by default.
 */
package com.cyvidex.common.model

class JobResult(
    val number: String? = null, val message: String? = null
)
