/*
 * Uploads an optional signature image and any proof-of-delivery photos, then builds one delivery
 * submit request from the returned URLs and the scanned numbers. It sends that request either as a
 * batch pickup or as a return submission. Uploading and sending run on the computation dispatcher.
 * The parsed result is published on the main dispatcher into commitState as a job id, cycle and
 * expiry.
 */
package com.cyvidex.delivery.ui.pending.tasks.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.model.CommonOperateProgressResult
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.BatchDeliverySubmitReq
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.parse.parseData
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignatureFragViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : IMBaseViewModel() {

    /**
     * commitState exposes this same MutableLiveData instance, so observers can also write it; here
     * only a successful submit sets it.
     */
    private val _commitState = MutableLiveData<CommonOperateProgressResult>()
    val commitState: MutableLiveData<CommonOperateProgressResult> = _commitState

    private val _btnClickEnable = MutableLiveData<Boolean>()
    val btnClickEnable: MutableLiveData<Boolean> = _btnClickEnable

    fun uploadFilesAndSubmit(
            deliveredType: String,
            proofOfDeliveryUrlList: MutableList<String>?,
            electricSignatureUrl: String?,
            scanNumberInfoDTOS: MutableList<ScanNumberInfoDTOS>?,
            deliveredCustomName: String,
            longitude: Double = 0.0,
            latitude: Double = 0.0,
            whetherReturn: Boolean = false,
    ) {
        viewModelScope.launch(dispatcherProvider.computation) {
            //上传电子签名
            val signatureUrl = if (electricSignatureUrl.isNullOrEmpty()) "" else {
                // A null or empty local path skips the upload, and the request then carries an
                // empty signature URL.
                FileUploader.syncUploadFile(FileUploader.getOssDir("lms/app/re_driver/img/sign/"), electricSignatureUrl)
            }


            //上传多张签收图片
            val imgUrl = mutableListOf<String>()
            if (!proofOfDeliveryUrlList.isNullOrEmpty()) {

                // Each local path is wrapped as a File, and the URLs the uploader returns are
                // added; with no photos the request gets an empty list.
                imgUrl.addAll(FileUploader.syncBatchUploadFiles(FileUploader.getOssDir("lms/app/re_driver/img/delivery/"),
                    proofOfDeliveryUrlList.map { File(it) }
                ))
            }

            // The scan list must not be null here; each entry is rebuilt with only its scan
            // number, type and date.
            val scanDTOS = scanNumberInfoDTOS!!.map {
                ScanNumberInfoDTOS(scanNumber = it.scanNumber, scanNumberType = it.scanNumberType, scanDate = it.scanDate)
            }
            val sumbitRequest = BatchDeliverySubmitReq(
                scanNumberInfoDTOS = scanDTOS,
                deliveredType = deliveredType,
                electricSignatureUrl = signatureUrl,
                proofOfDeliveryUrlList = imgUrl,
                deliveredCustomName = deliveredCustomName,
                longitude = longitude,
                latitude = latitude
            )
            // With the default false the request goes to batch pickup; true sends the same request
            // as a return.
            val response = if (!whetherReturn) {
                //批量签收
                DeliveryRepository.batchPickupSubmit(sumbitRequest)
            } else {
                DeliveryRepository.returnDeliveredDataSubmit(sumbitRequest)
            }

            // LiveData.value may only be set on the main thread, hence the switch before parsing.
            withContext(dispatcherProvider.main) {
                response.parseData {
                    // Only a success branch is set, so commitState keeps its previous value when
                    // the submit fails.
                    onSuccess = {
                        _commitState.value = CommonOperateProgressResult(it?.jobId, it?.exeCycle, it?.expiresTimes)
                    }
                }
            }

        }
    }


}
