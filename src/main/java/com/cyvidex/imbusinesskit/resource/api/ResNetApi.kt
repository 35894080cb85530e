/*
 * Retrofit declaration of the language-package request, a suspending GET with a project query
 * parameter. It returns the raw Response holding an ApiResponse list of ResourceLanguage, which
 * ResourceRemoteSource unwraps through envelopeResponse.
 */
package com.cyvidex.imbusinesskit.resource.api

import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse
import com.cyvidex.imcommonkit_annotation.IMNetApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@IMNetApi
interface ResNetApi {

    @GET("hermes/language/config/getPackageInfo")
    suspend fun getLanguage(@Query("project") project: String): Response<ApiResponse<List<ResourceLanguage>>>

}
