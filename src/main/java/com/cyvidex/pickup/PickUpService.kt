/*
 * Declares the Retrofit endpoints a driver client calls for pickup work: listing tasks and their
 * tab counts, fetching waybill details, checking scans, bag numbers and seller pickup codes, and
 * submitting packets, confirmed pickups and problem reports. Each method is a suspend POST that
 * sends its request model as the body through the Retrofit instance's converter and returns a
 * DeliveryApiResponse typed by that endpoint's payload. The pickup home, packing and problem scan
 * checks all return PickupScanCheckRes, and batch pickup and problem submissions both return
 * BatchPickupSubmitRes, so changing either model affects several calls. checkSellerPickupCode and
 * listValidateSeller send a list as the body, not a single object.
 */
package com.cyvidex.pickup

import com.cyvidex.common.response.DeliveryApiResponse
import com.cyvidex.imcommonkit_annotation.IMNetApi
import com.cyvidex.pickup.model.BagNumberAndWaybillCheckReq
import com.cyvidex.pickup.model.BagNumberCheckReq
import com.cyvidex.pickup.model.BatchPickupSubmitReq
import com.cyvidex.pickup.model.BatchPickupSubmitRes
import com.cyvidex.pickup.model.PacketSubmitReq
import com.cyvidex.pickup.model.PacketSubmitRes
import com.cyvidex.pickup.model.PickUpHomeDataReq
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.model.PickUpProblemCheckReq
import com.cyvidex.pickup.model.PickupScanCheckReq
import com.cyvidex.pickup.model.PickupScanCheckRes
import com.cyvidex.pickup.model.PickupSellerCodeCheckReq
import com.cyvidex.pickup.model.PickupSellerCodeCheckRes
import com.cyvidex.pickup.model.PickupTasksCountRes
import com.cyvidex.pickup.model.PickupTasksReq
import com.cyvidex.pickup.model.PickupWaybillDetailReq
import com.cyvidex.pickup.model.PickupWaybillDetailRes
import com.cyvidex.pickup.model.ProblemBatchReq
import com.cyvidex.pickup.model.ValidateSellerListReq
import com.cyvidex.pickup.model.ValidateSellerRes

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path begins with a slash, so Retrofit resolves it against the base URL's host and drops
 * any path segment of the base URL; all paths share the /lm/express/driver/v1/driver prefix.
 * Because the methods are suspend functions, they must be called from a coroutine, and Retrofit
 * throws network and non-2xx HTTP failures there as exceptions instead of returning them.
 */
@IMNetApi
interface PickUpService {
    //取件任务列表查询接口
    @POST("/lm/express/driver/v1/driver/pickup/queryPickupTaskList")
    suspend fun queryPickupTaskList(@Body request: PickupTasksReq): DeliveryApiResponse<ArrayList<PickUpListResItem>>

    //取件任务列表查询接口 - 任务数量查询
    @POST("/lm/express/driver/v1/driver/pickup/taskListTabCounts")
    suspend fun queryPickupTaskListCount(@Body req: PickUpHomeDataReq): DeliveryApiResponse<PickupTasksCountRes>

    //取件运单详情查询
    @POST("/lm/express/driver/v1/driver/pickup/queryWaybillDetail")
    suspend fun queryWaybillDetail(@Body request: PickupWaybillDetailReq): DeliveryApiResponse<PickupWaybillDetailRes>

    //取件首页扫描结果检验接口
    @POST("/lm/express/driver/v1/driver/pickup/checkScan")
    suspend fun pickupScanCheck(@Body request: PickupScanCheckReq): DeliveryApiResponse<PickupScanCheckRes>

    //批量打包接口（袋号信息关联运单号）
    @POST("/lm/express/driver/v1/driver/packet/checkScan")
    suspend fun bagNumberAndWaybillNoCheck(@Body request: BagNumberAndWaybillCheckReq): DeliveryApiResponse<PickupScanCheckRes>

    //批量打包接口（校验袋号）
    @POST("/lm/express/driver/v1/driver/packet/bagNumberCheck")
    suspend fun bagNumberCheck(@Body request: BagNumberCheckReq): DeliveryApiResponse<PickupSellerCodeCheckRes>

    //批量打包提交接口
    @POST("/lm/express/driver/v1/driver/packet/packetSubmit")
    suspend fun packetSubmit(@Body request: PacketSubmitReq): DeliveryApiResponse<PacketSubmitRes>

    //检验客户揽件码
    @POST("/lm/express/driver/v1/driver/pickup/checkSellerPickupCode")
    suspend fun checkSellerPickupCode(@Body request: List<PickupSellerCodeCheckReq>): DeliveryApiResponse<PickupSellerCodeCheckRes>


    //揽件取货确认接口
    @POST("/lm/express/driver/v1/driver/pickup/batchPickupSubmit")
    suspend fun batchPickupSubmit(@Body request: BatchPickupSubmitReq): DeliveryApiResponse<BatchPickupSubmitRes>

    //获取卖家是否需要拍照验证
    @POST("/lm/express/driver/v1/driver/pickup/listValidateSeller")
    suspend fun listValidateSeller(@Body request: List<ValidateSellerListReq>): DeliveryApiResponse<ValidateSellerRes>


    //揽件问题反馈接口（批量）
    @POST("/lm/express/driver/v1/driver/pickup/problem/batchProblemSubmit")
    suspend fun batProblemCommit(@Body request: ProblemBatchReq): DeliveryApiResponse<BatchPickupSubmitRes>

    //揽件问题反馈 - 问题件反馈运单扫描检验
    @POST("/lm/express/driver/v1/driver/pickup/problem/checkScan")
    suspend fun problemCheckScan(@Body request: PickUpProblemCheckReq): DeliveryApiResponse<PickupScanCheckRes>
}
