/*
 * Declares Retrofit endpoints for password change, configuration, base data, offline submission
 * and job progress, which CommonRepository reaches through CommonServiceClient.commonService.
 * There are two return styles. Methods returning Response<ApiResponse<T>> let the caller read the
 * HTTP status alongside the body. Those returning DeliveryApiResponse directly get only the parsed
 * body, and Retrofit throws for non-2xx replies. Paths starting with a slash resolve from the host
 * root and drop any path in the base URL, while the others are appended to it. The two job-result
 * queries send their id as a form-encoded field rather than a JSON body.
 */
package com.cyvidex.common

import com.cyvidex.api.user.model.UpdatePassword
import com.cyvidex.common.config.basedata.BaseDataReq
import com.cyvidex.common.config.basedata.QueryBaseDataX
import com.cyvidex.common.config.basedata.QueryCommonData
import com.cyvidex.common.config.model.CountryConfig
import com.cyvidex.common.config.model.DicConfig
import com.cyvidex.common.config.model.GlobalConfig
import com.cyvidex.common.config.model.PrintConfig
import com.cyvidex.common.config.model.PunchConfig
import com.cyvidex.common.model.TaskJobProgress
import com.cyvidex.common.offline.OfflineSubmitReq
import com.cyvidex.common.offline.OfflineSubmitResultData
import com.cyvidex.common.offline.OfflineSubmittedRecordReq
import com.cyvidex.common.offline.OfflineSubmittedRecordResultData
import com.cyvidex.common.response.DeliveryApiResponse
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse
import com.cyvidex.imcommonkit_annotation.IMNetApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Each method maps to one HTTP request, and since every one is suspend, callers must invoke them
 * from a coroutine.
 */
@IMNetApi
interface CommonService {
    
    /**
     * 修改密码
     *
     * @param updatePassword 老密码与新密码
     * @return ApiResponse<Boolean>
     */
    @PUT("ucenter/system/updatePassword")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun updatePassword(@Body updatePassword: UpdatePassword): Response<ApiResponse<Boolean>>
    
    /**
     * 获取国家配置
     */
    @POST("PATH_GET_COUNTRY_CONFIG")
    suspend fun getCountryConfig(): Response<ApiResponse<CountryConfig>>
    
    /**
     * 获取全局配置
     */
    @GET("PATH_GET_GLOBAL_CONFIG")
    suspend fun getGlobalConfig(): Response<ApiResponse<GlobalConfig>>
    
    /**
     * 获取打卡配置
     */
    @GET("PATH_GET_PUNCH_CONFIG")
    suspend fun getPunchConfig(): Response<ApiResponse<PunchConfig>>
    
    /**
     * The typeCode argument is sent as the URL query parameter typeCode, and the reply wraps a
     * list of DicConfig entries rather than a single object.
     */
    @GET("PATH_GET_DIC_DATA_BY_TYPE_CODE")
    suspend fun getDicConfigList(@Query("typeCode") typeCode: String): Response<ApiResponse<List<DicConfig>>>
    
    /**
     * Unlike the delivery endpoints below, this relative path declares no Accept or Content-Type
     * headers of its own.
     */
    @GET("dms/dapp/global/config/getConfig")
    suspend fun getPrintConfig(): Response<ApiResponse<PrintConfig>>
    
    /**
     * 基础数据查询
     */
    @POST("/lm/express/driver/v1/driver/base/queryBaseData")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun queryBaseData(@Body baseData: BaseDataReq): DeliveryApiResponse<QueryBaseDataX?>
    
    /**
     * Takes no arguments, so the request is a POST without a body, and the nullable
     * QueryCommonData type allows a reply whose data is absent.
     */
    @POST("/lm/express/driver/v1/driver/base/queryPickupRule")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun queryPickupRule(): DeliveryApiResponse<QueryCommonData?>
    
    /**
     * driver端离线提交接口
     * @param offlineData 待提交离线数据
     * @return 提交结果
     * */
    @POST("/lm/express/driver/v1/driver/offline/offlineSubmit")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun offlineSubmit(@Body offlineData: OfflineSubmitReq): DeliveryApiResponse<OfflineSubmitResultData?>
    
    /**
     * driver端离线提交已提交记录查询分页接口
     * @param queryParam 查询入参
     * @return 已提交记录分页数据
     * */
    @POST("/lm/express/driver/v1/driver/offline/queryPageSubmittedOfflineRecord")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun queryPageSubmittedOfflineRecord(@Body queryParam: OfflineSubmittedRecordReq): DeliveryApiResponse<OfflineSubmittedRecordResultData?>
    
    /**
     * 根据任务id查询任务执行结果
     * @param jobId 任务id
     * @return DeliveryApiResponse<TaskJobProgress>
     * */
    @POST("/lm/express/driver/v1/driver/common/data/queryJobExecResult")
    @FormUrlEncoded
    suspend fun queryJobExecResult(@Field("jobId") jobId: String): DeliveryApiResponse<TaskJobProgress?>
    
    /**
     * 根据批次id查询离线任务执行结果
     * @param jobId 批次id
     * @return DeliveryApiResponse<TaskJobProgress>
     * */
    @POST("/lm/express/driver/v1/driver/common/data/queryOfflineBatchCommitResult")
    @FormUrlEncoded
    suspend fun queryOfflineJobExecResult(@Field("jobBatchId") jobId: String): DeliveryApiResponse<TaskJobProgress?>
}
