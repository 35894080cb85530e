/*
 * Retrofit endpoint that fetches the OSS STS signature as a raw HTTP Response wrapping an
 * ApiResponse of StsToken.
 */
package com.cyvidex.imbusinesskit.uploader.api

import com.cyvidex.imbusinesskit.uploader.entity.StsToken
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse

import retrofit2.Response
import retrofit2.http.GET

interface UploadNetApi {

    /**
     * 获取oss token
     */
    @GET("ipep/oss/getStsSignature")
    suspend fun getStsSignature(): Response<ApiResponse<StsToken>>
}
