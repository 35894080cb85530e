/*
 * Retrofit interface for the upgrade check; returning the raw Response lets UpgradeRepository pass
 * it to envelopeResponse for unwrapping.
 */
package com.cyvidex.imbusinesskit.upgrade.api

import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse
import com.cyvidex.imcommonkit_annotation.IMNetApi
import retrofit2.Response
import retrofit2.http.GET

@IMNetApi
interface UpgradeNetApi {

    /**
     * The newest published version of the app, or null when there is none.
     */
    @GET("res/appVersion/getLastVersion")
    suspend fun getLastVersion(): Response<ApiResponse<UpgradeInfo>>
}
