/*
 * Converts a response's status, code, message, trace id, request token and payload into an
 * IMApiResponse, moving the three tracing fields into a header map.
 */
package com.cyvidex.common.http

import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.parse.IParser

/**
 *Describe: 重新交付
 */
class ReDeliveryApiResponse<T> : IParser<T> {
    private var status: String? = null
    private var resultCode: String? = null
    private var message: String? = null
    private var traceId: String? = null
    private val requestToken: String? = null
    private val resultObject: T? = null


    override fun onParse(): IMApiResponse<T> {
        val header: MutableMap<String, String?> = LinkedHashMap()
        header["status"] = status
        header["traceId"] = traceId
        header["requestToken"] = requestToken
        // Success is true only when status is exactly "success"; a null or differently cased
        // status gives false.
        return IMApiResponse<T>(
            resultObject,
            resultCode,
            message,
            status == "success",
            header
        )
    }

}
