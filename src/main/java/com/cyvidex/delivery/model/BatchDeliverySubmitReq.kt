/*
 * Request body posted by both the delivered and return-delivered batch submit endpoints, carrying
 * scan lists, delivery type, proof and signature URLs, and coordinates.
 */
package com.cyvidex.delivery.model

/**
 * The non-null fields default to an empty string and 0.0, so unset coordinates carry 0.0 rather
 * than null.
 */
data class BatchDeliverySubmitReq(
    var offlineSubmitFlag:Boolean? = false,
    var jobBatchId: String? = "",
    var hasDetailDataFlag:Boolean? = false,
    var detailDataScanNumberList:List<String>? = null,
    var scanNumberInfoDTOS: List<ScanNumberInfoDTOS>?=null,
    var batchSubmitCommonScanInfoDTO: List<BatchSubmitCommonScanInfoDTO>?=null,
    var deliveredType: String? = "",
    var proofOfDeliveryUrlList: List<String>?=null,
    var electricSignatureUrl: String = "",
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var deliveredCustomName:String?=""
)
