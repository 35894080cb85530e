/*
 * Retrofit endpoints for login, logout, user info and user resources. Each is a suspend call
 * returning the raw Response, which carries the HTTP status as well as the ApiResponse body.
 */
package com.cyvidex.common.login

import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.common.login.model.PermissionBean
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse
import com.cyvidex.imcommonkit_annotation.IMNetApi
import com.cyvidex.login_export.model.AccessToken
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Login sends params as form fields, one per map entry. getUserResource passes system, nodeType
 * and parentCode as query parameters.
 */
@IMNetApi
interface LoginService {



    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("ucenter/cyvidex/login")
    suspend fun login(@FieldMap params: Map<String, String>): Response<ApiResponse<AccessToken>>



    /**
     * 登出
     */
    @DELETE("ucenter/system/logout")
    suspend fun logout(): Response<ApiResponse<Boolean>>



    /**
     * get user info
     */
    @GET("deliveryapp/baseConfig/info")
    suspend fun sysUserInfo(): Response<ApiResponse<LoggedInUser>>


    /**
     * get user resource
     */
    @GET("permission/resource/auth/resource")
    suspend fun getUserResource(
        @Query("system") system: String, @Query("nodeType") nodeType: String, @Query("parentCode") parentCode: String
    ): Response<ApiResponse<PermissionBean>>


}
