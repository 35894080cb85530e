/*
 * Pairs an optional result payload with optional pagination info; both default to null.
 */
package com.cyvidex.common.response

data class PdaPageResult<T>(
    val results : T?=null,
    val pagination :PdaPageInfo?=null
)
