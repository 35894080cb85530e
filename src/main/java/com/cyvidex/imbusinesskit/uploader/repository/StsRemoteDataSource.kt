/*
 * Fetches an STS token from the upload service and accepts it only when the envelope succeeds and
 * the token's own status code is "200". The public call runs this check inside v1SafeApiCall.
 */
package com.cyvidex.imbusinesskit.uploader.repository

import com.cyvidex.imbusinesskit.uploader.api.UploadHttpClient
import com.cyvidex.imbusinesskit.uploader.entity.StsToken
import com.cyvidex.imcommonkit.common.net.v1SafeApiCall
import com.cyvidex.imcommonkit.net.v1.envelopeResponse
import com.cyvidex.imcommonkit.net.v1.response.Result

object StsRemoteDataSource {

    private suspend fun requestStsSignature(): Result<StsToken> {
        val response = envelopeResponse(UploadHttpClient.service.getStsSignature())
        if (response is Result.Success) {
            // A Success envelope alone is not enough: the body must be non-null and report "200".
            response.data?.let { token ->
                if ("200" == token.statusCode) {
                    return Result.Success(token)
                }
            }
        }
        return response as Result.Error
    }

    suspend fun getStsSignature(): Result<StsToken> {
        return v1SafeApiCall(msg = "get sts token error") {
            requestStsSignature()
        }
    }
}
