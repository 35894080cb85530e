package com.cyvidex.imcommonkit.net.v1.response

/**
 * Status comparison is exact and case-sensitive.
 */
const val STATUS_SUCCESS = "success"

/**
 * Class which describes an API response (consisting simple status and message).
 * Depends on [status] value API call could be results or failure.
 * [resultCode] the result of the call.
 * [traceId] unique trace id of the request.
 */
data class ApiResponse<T>(
    val status: String,
    val resultCode: String?=null,
    val resultObject: T? = null,
    val message: String,
    val traceId: String,
    val requestToken: String?= null
)
