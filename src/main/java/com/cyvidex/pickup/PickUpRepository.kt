/*
 * Collects the pickup network calls in one singleton object with no fields. Each suspend method
 * takes a request model and hands executeHttp a lambda that calls the matching method on
 * PickUpServiceClient.pickUpService. It then returns the IMApiResponse that executeHttp produces.
 * Several checks (bag number with waybill, pickup scan, problem scan) share the PickupScanCheckRes
 * reply type, and both batch submits share BatchPickupSubmitRes.
 */
package com.cyvidex.pickup

import com.cyvidex.imcommonkit.net.executeHttp
import com.cyvidex.imcommonkit.net.entity.IMApiResponse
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

object PickUpRepository {

    suspend fun bagNumberAndWaybillNoCheck(request: BagNumberAndWaybillCheckReq): IMApiResponse<PickupScanCheckRes> {
        // The service call sits inside the lambda rather than being made first, so executeHttp is
        // what invokes it and turns its outcome into the returned IMApiResponse; every method
        // below follows this same pattern.
        return executeHttp { PickUpServiceClient.pickUpService.bagNumberAndWaybillNoCheck(request) }
    }

    suspend fun bagNumberCheck(request: BagNumberCheckReq): IMApiResponse<PickupSellerCodeCheckRes> {
        return executeHttp { PickUpServiceClient.pickUpService.bagNumberCheck(request) }
    }

    suspend fun batProblemCommit(request: ProblemBatchReq): IMApiResponse<BatchPickupSubmitRes> {
        return executeHttp { PickUpServiceClient.pickUpService.batProblemCommit(request) }
    }

    suspend fun batchPickupSubmit(request: BatchPickupSubmitReq): IMApiResponse<BatchPickupSubmitRes> {
        return executeHttp { PickUpServiceClient.pickUpService.batchPickupSubmit(request) }
    }

    /**
     * Takes a list, so several seller pickup codes go out in one request; the reply is the same
     * PickupSellerCodeCheckRes type that bagNumberCheck returns.
     */
    suspend fun checkSellerPickupCode(request: List<PickupSellerCodeCheckReq>): IMApiResponse<PickupSellerCodeCheckRes> {
        return executeHttp { PickUpServiceClient.pickUpService.checkSellerPickupCode(request) }
    }

    /** 获取揽件任务数量  */
    suspend fun getPickUpTaskListCount(): IMApiResponse<PickupTasksCountRes> {
        return executeHttp {
            // The request is built here from PickUpHomeDataReq's defaults, so callers pass
            // nothing, and the build happens inside the executeHttp block rather than before it.
            val req = PickUpHomeDataReq()
            PickUpServiceClient.pickUpService.queryPickupTaskListCount(req)
        }
    }

    /** 获取揽件任务列表 */
    suspend fun getPickUpTasksByStatus(request: PickupTasksReq): IMApiResponse<ArrayList<PickUpListResItem>> {
        // The response wraps an ArrayList of PickUpListResItem; which tasks come back depends only
        // on the fields the caller sets in request.
        return executeHttp { PickUpServiceClient.pickUpService.queryPickupTaskList(request) }
    }

    /**
     * 获取揽件任务列表-运单详情
     */
    suspend fun getWaybillDetail(request: PickupWaybillDetailReq): IMApiResponse<PickupWaybillDetailRes> {
        return executeHttp { PickUpServiceClient.pickUpService.queryWaybillDetail(request) }
    }

    /**
     * Like checkSellerPickupCode, sends a whole list in one call and gets a single
     * ValidateSellerRes back rather than one result per entry.
     */
    suspend fun listValidateSeller(request: List<ValidateSellerListReq>): IMApiResponse<ValidateSellerRes> {
        return executeHttp { PickUpServiceClient.pickUpService.listValidateSeller(request) }
    }

    suspend fun packetSubmit(request: PacketSubmitReq): IMApiResponse<PacketSubmitRes> {
        return executeHttp { PickUpServiceClient.pickUpService.packetSubmit(request) }
    }

    suspend fun pickupScanCheck(request: PickupScanCheckReq): IMApiResponse<PickupScanCheckRes> {
        return executeHttp { PickUpServiceClient.pickUpService.pickupScanCheck(request) }
    }

    /**
     * Shares PickupScanCheckRes with pickupScanCheck and bagNumberAndWaybillNoCheck, so callers
     * read all three scan results through one type.
     */
    suspend fun problemCheckScan(request: PickUpProblemCheckReq): IMApiResponse<PickupScanCheckRes> {
        return executeHttp { PickUpServiceClient.pickUpService.problemCheckScan(request) }
    }
}
