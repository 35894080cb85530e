/*
 * Exposes the delivery backend calls as suspend functions, each running one deliveryService
 * request inside executeHttp and returning the IMApiResponse it yields. The object keeps no state,
 * so nothing here ties one call to another. Most methods forward a caller-built request unchanged.
 * Only outForDeliveryCheck and queryDeliveryHomeData build their request here, and
 * getOutForDeliveryTaskListCount passes no argument.
 */
package com.cyvidex.delivery

import com.cyvidex.delivery.DeliveryServiceClient.deliveryService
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
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.executeHttp

object DeliveryRepository {

    /**
     * Sends the caller's filter to queryDeliveryList and returns the matching items as an
     * ArrayList inside the response.
     */
    suspend fun getProblemList(req: DeliveryProblemListReq): IMApiResponse<ArrayList<DeliveryListBeanItem>> {
        return executeHttp { deliveryService.queryDeliveryList(req) }
    }

    suspend fun getDetailData(req: ProblemDetailReq): IMApiResponse<ProblemDetailBean> {
        return executeHttp { deliveryService.getDetailData(req) }
    }

    suspend fun queryDeliveryDetail(req: ProblemDetailReq): IMApiResponse<DeliveredDetailBean> {
        return executeHttp { deliveryService.queryDeliveryDetail(req) }
    }

    suspend fun queryDeliveredDetail(req: ProblemDetailReq): IMApiResponse<DeliveredDetailBean> {
        return executeHttp { deliveryService.queryDeliveredDetail(req) }
    }

    /**
     * Wraps the scanned number in an OutForDeliveryCheckReq, so callers pass only the raw string;
     * nothing here checks it, so an empty string is sent as is.
     */
    suspend fun outForDeliveryCheck(scanNumber: String): IMApiResponse<OutForDeliveryCheck> {
        return executeHttp {
            deliveryService.outForDeliveryCheck(
                OutForDeliveryCheckReq(scanNumber)
            )
        }
    }

    suspend fun batchPickupSubmit(req: BatchDeliverySubmitReq): IMApiResponse<BatchDeliverySubmitRes> {
        return executeHttp { deliveryService.batchPickupSubmit(req) }
    }

    suspend fun deliveryScanCheck(req: DeliveredScanCheckReq): IMApiResponse<DeliveredScanCheckRes> {
        return executeHttp { deliveryService.deliveryScanCheck(req) }
    }

    /**
     * Uses the same request and response types as deliveryScanCheck but calls
     * returnDeliveredCheck, so one scan payload can drive either check.
     */
    suspend fun returnDeliveredCheck(req: DeliveredScanCheckReq): IMApiResponse<DeliveredScanCheckRes> {
        return executeHttp { deliveryService.returnDeliveredCheck(req) }
    }

    /**
     * Builds the request from the current date: formatNow gives it as yyyy-MM-dd and the fixed
     * suffix turns it into the midnight that starts that day.
     */
    suspend fun queryDeliveryHomeData(): IMApiResponse<DeliveryTasksCount> {
        return executeHttp {
            deliveryService.queryDeliveryHomeData(
                DeliveryHomeDataRes(
                    scanTimeEndLocal = DateUtils.formatNow("yyyy-MM-dd") + " 00:00:00"
                )
            )
        }
    }

    /**
     * Sends no request object, so the result depends only on the service.
     */
    suspend fun getOutForDeliveryTaskListCount(): IMApiResponse<OutForDeliveryBean> {
        return executeHttp { deliveryService.queryOutForDeliveryTaskListCount() }
    }

    suspend fun syncDeliveredDataSubmit(req: SignUploadReq): IMApiResponse<SignUploadRes> {
        return executeHttp { deliveryService.syncDeliveredDataSubmit(req) }
    }

    suspend fun syncReturnDeliveredDataSubmit(req: SignUploadReq): IMApiResponse<SignUploadRes> {
        return executeHttp { deliveryService.syncReturnDeliveredDataSubmit(req) }
    }

    /**
     * Takes the same batch request and response types as batchPickupSubmit, unlike the two sync
     * methods above, which take SignUploadReq.
     */
    suspend fun returnDeliveredDataSubmit(req: BatchDeliverySubmitReq): IMApiResponse<BatchDeliverySubmitRes> {
        return executeHttp { deliveryService.returnDeliveredDataSubmit(req) }
    }
}
