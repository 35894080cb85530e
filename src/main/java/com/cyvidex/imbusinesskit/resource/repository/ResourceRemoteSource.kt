/*
 * Fetches language packages from the network for the project key resourceAppKey and unwraps the
 * response envelope into a Result.
 */
package com.cyvidex.imbusinesskit.resource.repository

import com.cyvidex.imbusinesskit.resource.api.ResNetApiClient
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.resourceAppKey
import com.cyvidex.imcommonkit.common.net.v1SafeApiCall
import com.cyvidex.imcommonkit.net.v1.envelopeResponse
import com.cyvidex.imcommonkit.net.v1.response.Result

object ResourceRemoteSource {


    internal suspend fun requestGetLanguage(): Result<List<ResourceLanguage>> {
        val result = ResNetApiClient.resNetApiService.getLanguage(resourceAppKey)
        return envelopeResponse(result)
    }


    /**
     * Wraps the raw request in v1SafeApiCall, passing the message "getLanguage failed" for its
     * error path.
     */
    suspend fun getLanguage() = v1SafeApiCall("getLanguage failed") {
        requestGetLanguage()
    }


}
