/*
 * Turns a Retrofit response wrapped in an ApiResponse envelope into a Result. Both public
 * functions first check for a 401 with envelopeClientError. For 2xx responses they read the body's
 * status: "success" or a missing body gives Success, and anything else gives an Error built from
 * resultCode and message, with the HTTP code as text. Non-2xx responses, other than a 401 turned
 * into an Error, are thrown as HttpException. Each 2xx response also overwrites the shared
 * Idempotent.requestToken with the body's token, null included.
 */
package com.cyvidex.imcommonkit.net.v1

import com.cyvidex.imcommonkit.net.entity.IMApiException
import com.cyvidex.imcommonkit.net.utils.JsonFormatUtils
import com.cyvidex.imcommonkit.net.v1.constants.Idempotent
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse
import com.cyvidex.imcommonkit.net.v1.response.IMV1PageInfo
import com.cyvidex.imcommonkit.net.v1.response.Result
import com.cyvidex.imcommonkit.net.v1.response.ResultObjectExt
import com.cyvidex.imcommonkit.net.v1.response.STATUS_SUCCESS
import java.net.HttpURLConnection
import retrofit2.HttpException
import retrofit2.Response

/**
 * Detect common failure codes (e.g. 401)
 */
@Suppress("LABEL_NAME_CLASH")
private fun <T> envelopeClientError(response: Response<ApiResponse<T>>): Result.Error? {
    // Only 401 is checked here; this consumes the error body and parses it as an untyped envelope.
    if (arrayOf(HttpURLConnection.HTTP_UNAUTHORIZED).contains(response.code())) {
        val errorApiResponse =
            JsonFormatUtils.fromJson(
                response.errorBody()?.string(),
                ApiResponse::class.java
            )
        val errorStatus = errorApiResponse?.status
        val errorMsg = errorApiResponse?.message
        // An unparsable body leaves errorStatus null, which differs from success, but the missing
        // message then returns null, so the caller throws HttpException.
        if (errorStatus != STATUS_SUCCESS) {
            return Result.Error(
                IMApiException(
                    errorApiResponse?.resultCode ?: "",
                    errorMsg ?: return null
                ), response.code().toString()
            )
        }
    }

    return null
}

fun <T> envelopeResponse(response: Response<ApiResponse<T>>): Result<T> {
    envelopeClientError(response)?.let {
        return it
    }
    if (response.isSuccessful) {
        // A null body, as Retrofit gives for an empty reply, counts as success, so Success carries
        // null data and an empty message.
        val status = response.body()?.status ?: STATUS_SUCCESS
        val isSuccess: Boolean = (status == STATUS_SUCCESS)
        val msg = response.body()?.message ?: ""
        Idempotent.requestToken = response.body()?.requestToken
        return if (isSuccess) {
            Result.Success(
                response.body()?.resultObject
                , msg
            )
        } else {
            Result.Error(
                IMApiException(
                    response.body()?.resultCode ?: "",
                    msg
                ), response.code().toString()
            )
        }
    } else {
        throw HttpException(response)
    }
}

fun <T, R : ResultObjectExt<T, *>> envelopeResponseWithPageInfo(
    response: Response<ApiResponse<R>>
): Result<Pair<T?, IMV1PageInfo?>> {
    envelopeClientError(response)?.let {
        return it
    }
    if (response.isSuccessful) {
        val status = response.body()?.status ?: STATUS_SUCCESS
        val isSuccess: Boolean = (status == STATUS_SUCCESS)
        val msg = response.body()?.message ?: ""
        Idempotent.requestToken = response.body()?.requestToken
        return if (isSuccess) {
            // Pagination is normalised through onParse; results and page info may each be null.
            val results = response.body()?.resultObject?.results
            val pagingExt = response.body()?.resultObject?.pagination
            val paging = pagingExt?.onParse()

            Result.Success(results to paging)
        } else {
            Result.Error(
                IMApiException(
                    response.body()?.resultCode ?: "",
                    msg
                ), response.code().toString()
            )
        }
    } else {
        throw HttpException(response)
    }
}
