/*
 * Declares the Retrofit endpoints for the driver delivery flow: out-for-delivery scanning,
 * delivered and return-delivered scan checks, batch and sync data submits, home tab counts, and
 * list and detail queries. Every call is a suspend POST, so it must be invoked from a coroutine,
 * and every reply is wrapped in DeliveryApiResponse. The delivered and returnDelivered groups
 * mirror each other: each has a scan check taking DeliveredScanCheckReq, a data submit taking
 * BatchDeliverySubmitReq and a sync submit taking SignUploadReq. Paths have no leading slash, so
 * Retrofit appends them to the base URL's path.
 */
package com.cyvidex.delivery

import com.cyvidex.common.response.DeliveryApiResponse
import com.cyvidex.delivery.model.BatchDeliverySubmitReq
import com.cyvidex.delivery.model.BatchDeliverySubmitRes
import com.cyvidex.delivery.model.DeliveredScanCheckReq
import com.cyvidex.delivery.model.DeliveredScanCheckRes
import com.cyvidex.delivery.model.DeliveryHomeDataRes
import com.cyvidex.delivery.model.DeliveryProblemListReq
import com.cyvidex.delivery.model.DeliveryTasksCount
import com.cyvidex.delivery.model.OutForDeliveryCheckReq
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.delivery.model.outfordelivery.OutForDeliveryBean
import com.cyvidex.delivery.model.outfordelivery.OutForDeliveryCheck
import com.cyvidex.delivery.model.problem.ProblemDetailBean
import com.cyvidex.delivery.model.problem.ProblemDetailReq
import com.cyvidex.delivery.model.sign.DeliveredDetailBean
import com.cyvidex.delivery.model.sign.SignUploadReq
import com.cyvidex.delivery.model.sign.SignUploadRes
import com.cyvidex.imcommonkit_annotation.IMNetApi

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations at runtime. Method names never reach
 * the server; the path, body type and return type make up the wire contract.
 */
@IMNetApi
interface DeliveryService {

    /**
     * Declares JSON for both the request body and the expected reply; each endpoint that posts a
     * body repeats the same pair.
     */
    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * The JvmSuppressWildcards below stops Kotlin from emitting wildcard generics such as ?
     * extends in the Java signature that Retrofit reads by reflection, so the response type is
     * parsed as declared.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivery/scan")
    @JvmSuppressWildcards
    suspend fun outForDeliveryCheck(@Body req: OutForDeliveryCheckReq):DeliveryApiResponse<OutForDeliveryCheck>

    /**
     * Unlike every other call here, this one posts no body and declares no explicit headers.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivery/queryNeedDeliveryScan")
    @JvmSuppressWildcards
    suspend fun queryOutForDeliveryTaskListCount():DeliveryApiResponse<OutForDeliveryBean>



    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Shares its request and response models with returnDeliveredCheck, so a change to either
     * model affects both scan flows.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivered/scan")
    @JvmSuppressWildcards
    suspend fun deliveryScanCheck(@Body req: DeliveredScanCheckReq):DeliveryApiResponse<DeliveredScanCheckRes>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Posts to the delivered data submit path; returnDeliveredDataSubmit posts the same request
     * model to its own path.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivered/deliveredDataSubmit")
    @JvmSuppressWildcards
    suspend fun batchPickupSubmit(@Body req: BatchDeliverySubmitReq):DeliveryApiResponse<BatchDeliverySubmitRes>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Sync counterpart of the delivered submit, taking SignUploadReq instead of the batch model.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivered/syncDeliveredDataSubmit")
    @JvmSuppressWildcards
    suspend fun syncDeliveredDataSubmit(@Body req: SignUploadReq):DeliveryApiResponse<SignUploadRes>


    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Return-delivered scan check, typed exactly like deliveryScanCheck but sent to the
     * returnDelivered path.
     */
    @POST("lm/express/driver/v1/driver/delivery/returnDelivered/scan")
    @JvmSuppressWildcards
    suspend fun returnDeliveredCheck(@Body req: DeliveredScanCheckReq):DeliveryApiResponse<DeliveredScanCheckRes>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Return-delivered counterpart of batchPickupSubmit with the same request and response types.
     */
    @POST("lm/express/driver/v1/driver/delivery/returnDelivered/returnDeliveredDataSubmit")
    @JvmSuppressWildcards
    suspend fun returnDeliveredDataSubmit(@Body req: BatchDeliverySubmitReq):DeliveryApiResponse<BatchDeliverySubmitRes>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Return-delivered counterpart of syncDeliveredDataSubmit.
     */
    @POST("lm/express/driver/v1/driver/delivery/returnDelivered/syncReturnDeliveredDataSubmit")
    @JvmSuppressWildcards
    suspend fun syncReturnDeliveredDataSubmit(@Body req: SignUploadReq):DeliveryApiResponse<SignUploadRes>


    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * The request body uses the DeliveryHomeDataRes model, and the reply carries the tab counts as
     * DeliveryTasksCount.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivery/queryDeliveryTabCount")
    @JvmSuppressWildcards
    suspend fun queryDeliveryHomeData(@Body req: DeliveryHomeDataRes):DeliveryApiResponse<DeliveryTasksCount>


    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * ProblemDetailReq is also the body of queryDeliveredDetail and queryDeliveryDetail.
     */
    @POST("lm/express/driver/v1/driver/delivery/problem/queryProblemDetail")
    @JvmSuppressWildcards
    suspend fun getDetailData(@Body req:ProblemDetailReq ):DeliveryApiResponse<ProblemDetailBean>


    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * The java.util.ArrayList used here is the same class that Kotlin's ArrayList aliases on the
     * JVM.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivery/queryDeliveryList")
    @JvmSuppressWildcards
    suspend fun queryDeliveryList(@Body req:DeliveryProblemListReq):DeliveryApiResponse<ArrayList<DeliveryListBeanItem>>


    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Returns the same DeliveredDetailBean as queryDeliveryDetail, but from the delivered path.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivered/queryDeliveredDetail")
    @JvmSuppressWildcards
    suspend fun queryDeliveredDetail(@Body req:ProblemDetailReq ):DeliveryApiResponse<DeliveredDetailBean>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json"
    )
    /**
     * Shares its request and response models with queryDeliveredDetail and differs only in path.
     */
    @POST("lm/express/driver/v1/driver/delivery/delivery/queryDeliveryDetail")
    @JvmSuppressWildcards
    suspend fun queryDeliveryDetail(@Body req:ProblemDetailReq ):DeliveryApiResponse<DeliveredDetailBean>




}
