/*
 * Turns the delivery API envelope fields into an IMApiResponse. Message, payload and result code
 * pass straight through, while status, traceId and requestToken are kept in otherParams.
 */
package com.cyvidex.common.response

import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.parse.IParser

/**
 * deliveryApi的解析
 */
class DeliveryApiResponse<T> : IParser<T> {
    private var message: String? = null
    private var resultObject: T? = null
    private var status: String? = null
    private var resultCode: String? = null
    private var traceId: String? = null
    private var requestToken: String? = null

    /**
     * Success is true only when status equals the exact lowercase string "success"; a null or any
     * other status gives false.
     */
    override fun onParse(): IMApiResponse<T> {
        return IMApiResponse(
            errorMsg = message,
            data = resultObject,
            errorCode = resultCode,
            isSuccess = status == "success",
            otherParams = mapOf(
                "status" to status,
                "traceId" to traceId,
                "requestToken" to requestToken
            )
        )
    }
}
