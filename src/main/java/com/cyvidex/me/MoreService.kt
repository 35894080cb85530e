/*
 * Declares suspending Retrofit endpoints. The base-data query returns the parsed delivery wrapper
 * directly. The password update returns a raw Response, so callers can check the HTTP status
 * before reading the body.
 */
package com.cyvidex.me

import com.cyvidex.api.user.model.UpdatePassword
import com.cyvidex.common.config.basedata.BaseDataReq
import com.cyvidex.common.config.basedata.QueryBaseDataX
import com.cyvidex.common.response.DeliveryApiResponse
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse
import com.cyvidex.imcommonkit_annotation.IMNetApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

@IMNetApi
interface MoreService {

    @Headers(value = ["Content-Type:application/json", "Accept:application/json"])
    @POST("/lm/express/driver/v1/driver/base/queryBaseData")
    suspend fun queryBaseData(@Body baseData: BaseDataReq): DeliveryApiResponse<QueryBaseDataX>

    /**
     * Without a leading slash, this path resolves under the base URL's path. The query path above
     * resolves from the host root instead.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @PUT("ucenter/system/updatePassword")
    suspend fun updatePassword(@Body updatePassword: UpdatePassword): Response<ApiResponse<Boolean>>
}
