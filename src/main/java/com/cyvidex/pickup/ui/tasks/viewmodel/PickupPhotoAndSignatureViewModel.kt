/*
 * Uploads a pickup's signature and optional photos, then submits the scanned parcels with the
 * pickup location as one batch request, and reports the outcome through LiveData. The work runs on
 * the computation dispatcher in a fixed order: signature upload, photo batch upload, scan mapping,
 * repository submit. It then switches to the main dispatcher to parse the response, publishing job
 * details to commitState on success and showing the message in a toast on failure or error.
 */
package com.cyvidex.pickup.ui.tasks.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.model.CommonOperateProgressResult
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit.net.parse.parseData
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.BatchPickupSubmitReq
import com.cyvidex.pickup.model.PickUpInfo
import com.cyvidex.pickup.model.PickupScanCheckRes
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickupPhotoAndSignatureViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : IMBaseViewModel() {


    private val _commitState: MutableLiveData<CommonOperateProgressResult> = MutableLiveData()
    /**
     * Exposes the same instance as _commitState, so observers receive each result set inside
     * uploadFilesAndSubmit.
     */
    val commitState: MutableLiveData<CommonOperateProgressResult> = _commitState
    fun uploadFilesAndSubmit(
        imgData: List<String>?,
        signatureFile: String?,
        scanList: List<PickupScanCheckRes>?,
        longitude: Double,
        latitude: Double,
        orderType: String? = "",
    ) {

        viewModelScope.launch(dispatcherProvider.computation) {
            // Stays empty when no signature path is given, so the request then carries an empty
            // signFileUrl.
            var signatureFileUrl = ""
            if (!signatureFile.isNullOrEmpty()) {
                signatureFileUrl = FileUploader.syncUploadFile(
                    FileUploader.getOssDir("lms/app/re_driver/img/sign/"),
                    signatureFile,
                )
            }
            // Holds the uploaded photo URLs, or nothing when imgData is null or empty.
            val imageData = arrayListOf<String>()
            if (!imgData.isNullOrEmpty()) {
                val syncBatchUploadFiles = FileUploader.getOssDir("lms/app/re_driver/img/pickup/").let {  dir ->
                    FileUploader.syncBatchUploadFiles(dir, imgData.map { File(it) })
                }
                imageData.addAll(syncBatchUploadFiles)
            }

            // Each scan record keeps only its number, number type and scan date for the request.
            val scanInfos = scanList!!.map {
                PickUpInfo(
                    scanNumber = it.scanNumber,
                    scanNumberType = it.scanNumberType,
                    scanDate = it.scanDate,
                )
            }

            // The "FM" fallback applies only to a null orderType; the default "" is sent as an
            // empty pickupScene.
            val repos = PickUpRepository.batchPickupSubmit(
                BatchPickupSubmitReq(
                    optionalFileUrls = imageData,
                    pickUpInfos = scanInfos,
                    pickupLatitude = latitude,
                    pickupLongitude = longitude,
                    pickupScene = orderType ?: "FM",
                    signFileUrl = signatureFileUrl,
                )
            )

            // LiveData values set with value must be assigned on the main thread, hence the switch
            // before parsing.
            withContext(dispatcherProvider.main) {
                repos.parseData {
                    // Fields of the published result are null when the response carries no data.
                    onSuccess = {
                        _commitState.value= CommonOperateProgressResult(
                            jobId = it?.jobId,
                            exeCycle = it?.exeCycle,
                            expiresTimes = it?.expiresTimes,
                        )
                    }
                    // A refused or unanswered submit ends the loading and says why.
                    onFailed = handleFailed {
                        _loadingState.value = false
                        ToastUtils.showLong(it.message)
                    }
                    onError = handleError {
                        _loadingState.value = false
                        ToastUtils.showLong(it.message)
                    }
                }
            }

        }
    }
}
