/*
 * Drives a pickup confirmation screen: it checks scanned numbers against sellers and submits a
 * batch pickup, falling back to local storage when submission does not succeed. getInputCount maps
 * each scan to a validation request and publishes the response to currentValidateSellers.
 * uploadFilesAndSubmit uploads the signature and photos, builds one BatchPickupSubmitReq and, back
 * on the main thread, either publishes commitState or hands the same inputs to
 * uploadFilesAndSubmitOffline. The offline path converts the scans to ScanInfo rows, saves them
 * through the dao, then clears loading and sets localDataStoreSucceed.
 */
package com.cyvidex.pickup.ui.pickup_scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.db.ScanInfo
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.model.CommonOperateProgressResult
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit.net.parse.parseData
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.BatchPickupSubmitReq
import com.cyvidex.pickup.model.PickUpInfo
import com.cyvidex.pickup.model.ValidateSellerListReq
import com.cyvidex.pickup.model.ValidateSellerRes
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dispatcherProvider supplies the computation dispatcher for uploads and the main dispatcher for
 * LiveData writes, since setting value must happen on the main thread.
 */
class FMPickupConfirmViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : IMBaseViewModel() {
    private val _currentValidateSellers: MutableLiveData<ValidateSellerRes> = MutableLiveData()
    val currentValidateSellers: LiveData<ValidateSellerRes> = _currentValidateSellers
    private val _prompt: MutableLiveData<String> = MutableLiveData() //提示文本
    val prompt: LiveData<String> = _prompt
    private val _commitState: MutableLiveData<CommonOperateProgressResult> = MutableLiveData() //提交扫描结果状态
    val commitState: MutableLiveData<CommonOperateProgressResult> = _commitState
    private val _checkSellerCodeSucceed: MutableLiveData<Boolean> = MutableLiveData()
    val checkSellerCodeSucceed: MutableLiveData<Boolean> = _checkSellerCodeSucceed
    private val _checkGetSignSucceed: MutableLiveData<Boolean> = MutableLiveData()
    val checkGetSignSucceed: MutableLiveData<Boolean> = _checkGetSignSucceed
    private val _localDataStoreSucceed: MutableLiveData<Boolean> = MutableLiveData()
    var localDataStoreSucceed: MutableLiveData<Boolean> = _localDataStoreSucceed
    private val _checkPhoto: MutableLiveData<Boolean> = MutableLiveData()
    val checkPhoto: MutableLiveData<Boolean> = _checkPhoto


    fun getInputCount(
        scanList: List<CommonScanInfo>,
    ) {
        launchWithLoadingAndCollect({
            // One request is built per scan, in list order; a null number or type becomes an empty
            // string so every request carries non-null fields.
            PickUpRepository.listValidateSeller(scanList.map {
                ValidateSellerListReq(
                    number = it.scanNumber ?: "",
                    numberType = it.scanNumberType ?: ""
                )
            })
        }) {
            // A null payload leaves the previously published value in place.
            onSuccess = {
                it?.run {
                    _currentValidateSellers.value = this
                }
            }
            //no data
            onDataEmpty = {

            }
            onError = handleError {
                // On error an empty ValidateSellerRes is published so observers still receive a
                // signal instead of waiting.
                _currentValidateSellers.value = ValidateSellerRes("", null)
            }
            onFailed = handleFailed {

            }

        }
    }


    fun uploadFilesAndSubmit(
        imgData: List<String>,
        signatureFile: String?,
        userId: String,
        scanList: List<CommonScanInfo>,
        longitude: Double? = null,
        latitude: Double? = null,
        dao: OfflineDataDao,
        orderType: String? = ""
    ) {
        // The uploads and the submit call run on the computation dispatcher; only result handling
        // moves to main.
        viewModelScope.launch(dispatcherProvider.computation) {
            var signatureKey = ""
            var imgKey: List<String> = ArrayList()

            // Without a signature file no upload happens and signatureKey stays empty in the
            // request.
            if (signatureFile.isNullOrEmpty()) {
                signatureKey = ""
            } else {
                signatureKey = FileUploader.syncUploadFile(
                    FileUploader.getOssDir("lms/app/re_driver/img/sign/"),
                    signatureFile
                )
            }
            // With no photos imgKey stays an empty list; otherwise it holds the keys returned by
            // the batch upload.
            if (imgData.isNotEmpty()) {
                imgKey = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir("lms/app/re_driver/img/pickup/"),
                    imgData.map { File(it) })
            }
            val pickUpInfo = scanList.map {
                PickUpInfo(
                    scanNumber = it.scanNumber ?: "",
                    scanNumberType = it.scanNumberType ?: "",
                    scanDate = it.scanDate ?: ""
                )
            }
            // Arguments are positional, so latitude comes before longitude here and the order must
            // match the constructor.
            val batchPickupSubmitReq = BatchPickupSubmitReq(
                imgKey,
                pickUpInfo,
                latitude,
                longitude,
                orderType ?: "",
                signatureKey,
            )
            val batchPickupRes = PickUpRepository.batchPickupSubmit(batchPickupSubmitReq)
            withContext(dispatcherProvider.main) {
                // On error or failure the offline path receives the original local file paths
                // rather than upload keys, and orderType is passed as pickupScene.
                batchPickupRes.parseData {
                    onSuccess = {
                        _commitState.value = CommonOperateProgressResult(
                            it?.jobId, it?.exeCycle,
                            it?.expiresTimes
                        )
                    }
                    // submission failed: keep the data locally instead
                    onError = {
                        uploadFilesAndSubmitOffline(
                            imgData,
                            signatureFile,
                            scanList,
                            longitude,
                            latitude,
                            orderType,
                            userId,
                            dao
                        )

                    }
                    // A business failure is kept offline the same way.
                    onFailed = onError

                }
            }
        }
    }

    /**
     * @param signatureFile  签名图片
     * @param imgData 取货图片
     * @param userId 用户ID
     * @param longitude  经度
     * @param latitude  纬度
     */
    fun uploadFilesAndSubmitOffline(
        imgData: List<String>?,
        signatureFile: String?,
        scanList: List<CommonScanInfo>,
        longitude: Double? = 0.0,
        latitude: Double? = 0.0,
        pickupScene: String?,
        userId: String,
        dao: OfflineDataDao
    ) {
        // Loading is switched on synchronously before the coroutine starts, so the indicator shows
        // at once; it is cleared only after the save returns.
        _loadingState.value = true
        viewModelScope.launch {
            val scanInfoList = ArrayList<ScanInfo>()
            // Each scan becomes one ScanInfo with the fixed value 3 and an empty last field; the
            // same 3 is also passed to saveFormDataPickupFM.
            scanList.onEach {
                scanInfoList.add(
                    ScanInfo(
                        it.scanNumber,
                        it.scanDate,
                        it.scanNumberType,
                        3,
                        ""
                    )
                )
            }
            dao.saveFormDataPickupFM(
                imgData, signatureFile, userId, scanInfoList,
                longitude, latitude,
                3, pickupScene
            )

            // The toast, the loading reset and the success flag run in that order, all after the
            // dao save has finished.
            withContext(dispatcherProvider.main) {
                ToastUtils.showLong(toLocaleString("S01M01_DR01_119"))
                _loadingState.value = false
                _localDataStoreSucceed.value = true
            }
        }
    }

}
