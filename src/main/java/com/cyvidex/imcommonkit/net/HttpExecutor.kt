/*
 * Runs a suspend request-and-parse block and turns its outcome into one IMApiResponse. Thrown
 * exceptions become error responses, and server-reported failures become failed responses carrying
 * the code and message. Successful bodies become empty or success responses depending on their
 * data.
 */
package com.cyvidex.imcommonkit.net

import com.cyvidex.imcommonkit.net.entity.ApiEmptyResponse
import com.cyvidex.imcommonkit.net.entity.ApiErrorResponse
import com.cyvidex.imcommonkit.net.entity.ApiFailedResponse
import com.cyvidex.imcommonkit.net.entity.ApiSuccessResponse
import com.cyvidex.imcommonkit.net.entity.IMApiException
import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.parse.IParser

suspend fun <T> executeHttp(block: suspend () -> IParser<T?>?): IMApiResponse<T> {
    runCatching {
        // A null parser or a null parse result makes !! throw NullPointerException, which
        // runCatching reports as an ApiErrorResponse.
        block()?.onParse()!!
    }.onSuccess { response ->
        // Parsing happens inside runCatching, so parse errors become error responses
        return handleHttpOk<T>(response)
    }.onFailure { e ->
        return handleHttpError<T>(e)
    }
    return ApiEmptyResponse()
}

/**
 * Null data or an empty List gives ApiEmptyResponse, so emptyList() is empty but listOf(1) is
 * success. Other empty containers, such as maps, are still wrapped as success.
 */
private fun <T> getHttpSuccessResponse(response: IMApiResponse<T?>): IMApiResponse<T> {
    val data = response.data
    return if (data == null) {
        ApiEmptyResponse()
    } else if (data is List<*> && data.size == 0) {
        ApiEmptyResponse()
    } else {
        ApiSuccessResponse(data)
    }
}

private fun <T> handleHttpError(error: Throwable): ApiErrorResponse<T> {
    return ApiErrorResponse(error)
}

private fun <T> handleHttpOk(data: IMApiResponse<T?>): IMApiResponse<T> {
    return if (data.isSuccess) {
        getHttpSuccessResponse(data)
    } else {
        ApiFailedResponse(IMApiException(data.errorCode, data.errorMsg))
    }
}
