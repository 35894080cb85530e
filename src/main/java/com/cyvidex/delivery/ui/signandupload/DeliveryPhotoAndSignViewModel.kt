/*
 * Drives a delivery confirmation screen. It tracks the signature file, signer name, delivery type
 * and photo count so it can keep an enable flag for the commit button up to date. It also sends
 * deliveries to the server. Each submit method launches on viewModelScope and uploads the
 * signature and photo files through FileUploader on the computation dispatcher. It then builds a
 * request from the returned remote URLs, calls a DeliveryRepository method, and switches to the
 * main dispatcher to publish the result through LiveData. If a batch submit reports an error or
 * failure, the batch is saved through OfflineDataDao instead, and that save also sets
 * uploadSuccess to true.
 */
package com.cyvidex.delivery.ui.signandupload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.db.ScanInfo
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.model.CommonOperateProgressResult
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.BatchDeliverySubmitReq
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.delivery.model.sign.SignUploadReq
import com.cyvidex.delivery.model.sign.SignUploadRes
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.parse.parseData
import com.cyvidex.imcommonkit_util.util.ToastUtils
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dispatcherProvider supplies two dispatchers: computation for the uploads and requests, and main,
 * on which every LiveData value here is set.
 */
class DeliveryPhotoAndSignViewModel(private val dispatcherProvider: CoroutinesDispatcherProvider) :
    IMBaseViewModel() {
    /**
     * Only checkSignerName reads this field; the submit methods use their own deliveredType
     * parameter. It starts empty, so the button stays disabled until setType gives a non-empty
     * value.
     */
    private var deliveredType: String? = ""
    /**
     * checkPossibleToCommit treats null as photos being present; only an exact 0 disables the
     * button.
     */
    private var imgListSize: Int? = 0
    private var currentSignatureFile: File? = null
    private var currentSignerName: String? = null
    /**
     * Only checkPossibleToCommit writes this, and it is exposed read-only.
     */
    private val _buttonEnable = MutableLiveData<Boolean>()
    val buttonEnable: LiveData<Boolean> = _buttonEnable

    private val _signUploadRes = MutableLiveData<SignUploadRes>()
    val signUploadRes: MutableLiveData<SignUploadRes> = _signUploadRes

    /**
     * Becomes true after a single delivery whose status is 0, and after either offline save.
     * delivery sets it false when the status is anything else or the data is null.
     */
    private val _uploadSuccess = MutableLiveData<Boolean>()
    val uploadSuccess: MutableLiveData<Boolean> = _uploadSuccess

    /**
     * Holds jobId, exeCycle and expiresTimes from a successful batch submit, for observers of the
     * batch job.
     */
    private val _commitState = MutableLiveData<CommonOperateProgressResult>()
    val commitState: MutableLiveData<CommonOperateProgressResult> = _commitState

    /**
     * Stores a batch delivery locally instead of sending it. The paths are saved exactly as
     * passed. When this is called from uploadFilesAndSubmit's error handler, they are the original
     * local file paths, not uploaded URLs.
     */
    fun uploadFilesAndSubmitOffline(
        deliveredType: String, deliveredCustomName: String, userId: String,
        proofOfDeliveryUrlList: MutableList<String>?, electricSignatureUrl: String?,
        scanNumberInfoDTOS: MutableList<ScanNumberInfoDTOS>?,
        longitude: Double = 0.0, latitude: Double = 0.0,
        dataDao: OfflineDataDao
    ) {
        // No dispatcher is given, so this runs on viewModelScope's default, the main dispatcher.
        viewModelScope.launch {
            val scanInfoList: ArrayList<ScanInfo> = arrayListOf()
            // Each DTO becomes a ScanInfo with the fixed trailing values 3 and an empty string. A
            // null list gives an empty scanInfoList, and the record is still saved.
            scanNumberInfoDTOS?.map {
                scanInfoList.add(
                    ScanInfo(
                        it.scanNumber, it.scanDate, it.scanNumberType, 3, ""
                    )
                )
            }
            // The same fixed 3 goes in as the last argument for the whole record.
            dataDao.saveFormDataDelivered(
                deliveredType, deliveredCustomName, userId,
                proofOfDeliveryUrlList, electricSignatureUrl,
                scanInfoList,
                longitude,
                latitude,
                3
            )
            // _loadingState comes from IMBaseViewModel and is cleared here. uploadSuccess is set
            // true even though nothing reached the server.
            withContext(dispatcherProvider.main) {
                ToastUtils.showLong(toLocaleString("S01M01_DR01_119"))
                _loadingState.value = false
                _uploadSuccess.value = true
            }
        }
    }

    /**
     * Uploads the signature and photos, then submits every scan number in one
     * BatchDeliverySubmitReq. scanNumberInfoDTOS must be non-null: the !! below throws otherwise,
     * and by then the uploads have already run.
     */
    fun uploadFilesAndSubmit(
        deliveredType: String,
        proofOfDeliveryUrlList: MutableList<String>?, electricSignatureUrl: String?,
        scanNumberInfoDTOS: MutableList<ScanNumberInfoDTOS>?,
        deliveredCustomName: String, userId: String, longitude: Double = 0.0,
        latitude: Double = 0.0,
        dataDao: OfflineDataDao
    ) {
        // Both uploads and the repository call run on the computation dispatcher; only publishing
        // the result moves to main.
        viewModelScope.launch(dispatcherProvider.computation) {
            // Without a signature path, an empty string is sent as the signature URL.
            val electronicSignatureOssUrl = if (electricSignatureUrl.isNullOrEmpty()) {
                ""
            } else {
                FileUploader.syncUploadFile(
                    FileUploader.getOssDir(
                        "lms/app/re_driver/img/sign/"
                    ), electricSignatureUrl
                )
            }
            val proofOfDeliveryOssUrlList = mutableListOf<String>()
            if (!proofOfDeliveryUrlList.isNullOrEmpty()) {
                val fileList = proofOfDeliveryUrlList
                    .map { filePath -> File(filePath) }
                // All photos go up in one batch call, and the URLs it returns are appended in the
                // order it returns them.
                val uploadingList = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir(
                        "lms/app/re_driver/img/delivery/"
                    ), fileList
                )
                proofOfDeliveryOssUrlList.addAll(uploadingList)
            }
            // Builds a new DTO from each item's scanNumber, scanNumberType and scanDate. Note the
            // constructor order: type comes before date.
            val scanNumberList = scanNumberInfoDTOS!!.map {
                ScanNumberInfoDTOS(it.scanNumber, it.scanNumberType, it.scanDate)
            }

            val req = BatchDeliverySubmitReq(
                scanNumberInfoDTOS = scanNumberList,
                deliveredType = deliveredType,
                proofOfDeliveryUrlList = proofOfDeliveryOssUrlList,
                electricSignatureUrl = electronicSignatureOssUrl,
                longitude = longitude,
                latitude = latitude,
                deliveredCustomName = deliveredCustomName,
            )
            val response = DeliveryRepository.batchPickupSubmit(req)
            withContext(dispatcherProvider.main) {
                // On success, commitState gets the job fields. A null bean gives a result whose
                // three fields are all null.
                response.parseData {
                    onSuccess = { bean ->
                        _commitState.value =
                            CommonOperateProgressResult(
                                bean?.jobId,
                                bean?.exeCycle,
                                bean?.expiresTimes
                            )
                    }
                    // Falls back to the offline save with the original arguments. The local file
                    // paths are stored, and the URLs uploaded above are not reused.
                    onError = {
                        uploadFilesAndSubmitOffline(
                            deliveredType, deliveredCustomName, userId,
                            proofOfDeliveryUrlList, electricSignatureUrl, scanNumberInfoDTOS,
                            longitude, latitude, dataDao
                        )
                    }
                    // A business failure is kept offline the same way.
                    onFailed = onError
                }
            }
        }
    }

    /**
     * Example: with a signature file, name "A" and type "X", an imgListSize of 2 gives true, 0
     * gives false and null gives true. If any signer check fails, the result is false whatever the
     * photo count.
     */
    private fun checkPossibleToCommit() {
        if (checkSignerName()) {
            // 检查图片列表
            if (imgListSize == null || imgListSize != 0) {
                _buttonEnable.value = true
            } else {
                _buttonEnable.value = false
            }
        } else {
            _buttonEnable.value = false
        }
    }

    /**
     * True only when a signature file is set and both the signer name and the delivery type are
     * non-empty.
     */
    private fun checkSignerName(): Boolean {
        return !(currentSignatureFile == null || currentSignerName.isNullOrEmpty() ||
                currentSignerName.isNullOrEmpty() ||
                deliveredType.isNullOrEmpty())
    }

    /**
     * Each setter stores its value and then recomputes buttonEnable. The setters can be called in
     * any order, and the state always reflects the latest values.
     */
    fun setImgList(imgList: Int?) {
        imgListSize = imgList
        checkPossibleToCommit()
    }

    fun setSignatureFile(file: File?) {
        currentSignatureFile = file
        checkPossibleToCommit()
    }

    fun setSignerName(name: String?) {
        currentSignerName = name
        checkPossibleToCommit()
    }

    fun setType(type: String?) {
        deliveredType = type
        checkPossibleToCommit()
    }


    /**
     * 配送
     */
    fun delivery(
        scanNumber: String,
        deliveredType: String,
        imgList: MutableList<String>?,
        signatureFile: String?,
        deliveredCustomName: String,
        longitude: Double = 0.0,
        latitude: Double = 0.0,
        whetherReturn:Boolean=false
    ) {
        // Single-scan version: it uploads files the same way as the batch submits but sends one
        // SignUploadReq. Only onSuccess is set below, so there is no offline fallback.
        viewModelScope.launch(dispatcherProvider.computation) {
            // 上传签名文件
            val electronicSignatureOssUrl =
                if (signatureFile.isNullOrEmpty()) "" else FileUploader.syncUploadFile(
                    FileUploader.getOssDir("lms/app/re_driver/img/sign/"),
                    signatureFile
                )

            //图片批量上传
            var deliveryOssUrlList: List<String> = mutableListOf()
            // Without photos, deliveryOssUrlList stays an empty list, so the request never holds a
            // null list.
            if (!imgList.isNullOrEmpty()) {
                val fileList = imgList
                    .map { filePath -> File(filePath) }
                deliveryOssUrlList = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir(
                        "lms/app/re_driver/img/delivery/"
                    ),
                    fileList
                )
            }

            val req = SignUploadReq(
                scanNumber = scanNumber,
                deliveredType = deliveredType,
                proofOfDeliveryUrlList = deliveryOssUrlList,
                electricSignatureUrl = electronicSignatureOssUrl,
                longitude = longitude,
                latitude = latitude,
                deliveredCustomName = deliveredCustomName,

                )
            // whetherReturn defaults to false, which picks the delivery endpoint; true sends the
            // same request to the return endpoint.
            val response =
                if (!whetherReturn) {
                    DeliveryRepository.syncDeliveredDataSubmit(req)
                }else{
                    DeliveryRepository.syncReturnDeliveredDataSubmit(req)
                }
            withContext(dispatcherProvider.main) {
                // signUploadRes always receives data. uploadSuccess is true only when the status
                // is 0; null data or any other status makes it false.
                response.parseData {
                    onSuccess = { data ->
                        _signUploadRes.value = data
                        _uploadSuccess.value = data?.status == 0
                    }
                }
            }
        }
    }

    /**
     *退货上传东西给服务器
     */
    fun returnDeliveredDataSubmit(
        deliveredType: String,
        proofOfDeliveryUrlList: MutableList<String>?, electricSignatureUrl: String?,
        scanNumberInfoDTOS: MutableList<ScanNumberInfoDTOS>?,
        deliveredCustomName: String, userId: String, longitude: Double = 0.0,
        latitude: Double = 0.0, dataDao: OfflineDataDao
    ) {
        // Uses the same upload and request-building steps as uploadFilesAndSubmit, but posts to
        // returnDeliveredDataSubmit and falls back to returnDeliveredDataSubmitOffline.
        // scanNumberInfoDTOS must likewise be non-null because of the !! below.
        viewModelScope.launch(dispatcherProvider.computation) {
            val electronicSignatureOssUrl = if (electricSignatureUrl.isNullOrEmpty()) {
                ""
            } else {
                FileUploader.syncUploadFile(
                    FileUploader.getOssDir(
                        "lms/app/re_driver/img/sign/"
                    ), electricSignatureUrl
                )
            }
            val proofOfDeliveryOssUrlList = mutableListOf<String>()
            if (!proofOfDeliveryUrlList.isNullOrEmpty()) {
                val fileList = proofOfDeliveryUrlList
                    .map { filePath -> File(filePath) }
                val uploadingList = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir(
                        "lms/app/re_driver/img/delivery/"
                    ), fileList
                )
                proofOfDeliveryOssUrlList.addAll(uploadingList)
            }
            val scanNumberList = scanNumberInfoDTOS!!.map {
                ScanNumberInfoDTOS(it.scanNumber, it.scanNumberType, it.scanDate)
            }

            val req = BatchDeliverySubmitReq(
                scanNumberInfoDTOS = scanNumberList,
                deliveredType = deliveredType,
                proofOfDeliveryUrlList = proofOfDeliveryOssUrlList,
                electricSignatureUrl = electronicSignatureOssUrl,
                longitude = longitude,
                latitude = latitude,
                deliveredCustomName = deliveredCustomName,
            )
            val response = DeliveryRepository.returnDeliveredDataSubmit(req)
            withContext(dispatcherProvider.main) {
                response.parseData {
                    onSuccess = { bean ->
                        _commitState.value =
                            CommonOperateProgressResult(
                                bean?.jobId,
                                bean?.exeCycle,
                                bean?.expiresTimes
                            )
                    }
                    // The argument order differs from uploadFilesAndSubmitOffline: this offline
                    // method takes the type, paths and scans before the custom name and user id.
                    onError = {
                        returnDeliveredDataSubmitOffline(
                            deliveredType, proofOfDeliveryUrlList, electricSignatureUrl, scanNumberInfoDTOS,
                            deliveredCustomName, userId, longitude, latitude, dataDao
                        )
                    }
                    // A business failure is kept offline the same way.
                    onFailed = onError
                }
            }
        }
    }

    /**
     * 保存数据到本地数据库
     */
    fun returnDeliveredDataSubmitOffline(
        deliveredType: String,
        proofOfDeliveryUrlList: MutableList<String>?, electricSignatureUrl: String?,
        scanNumberInfoDTOS: MutableList<ScanNumberInfoDTOS>?,
        deliveredCustomName: String, userId: String, longitude: Double = 0.0,
        latitude: Double = 0.0, dataDao: OfflineDataDao
    ) {
        // Runs on the main dispatcher, like the other offline save. Each scan again gets the fixed
        // 3 and an empty string.
        viewModelScope.launch {
            val scanInfoList: ArrayList<ScanInfo> = arrayListOf()
            scanNumberInfoDTOS?.map {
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
            // Unlike saveFormDataDelivered, this DAO method takes the scan list before the custom
            // name and user id, and ends with the same fixed 3.
            dataDao.saveFormDataReturnDelivered(
                deliveredType, proofOfDeliveryUrlList, electricSignatureUrl, scanInfoList,
                deliveredCustomName, userId, longitude, latitude, 3
            )
            // Only uploadSuccess is set here; this method leaves _loadingState unchanged.
            withContext(dispatcherProvider.main) {
                ToastUtils.showLong(toLocaleString("S01M01_DR01_119"))
                _uploadSuccess.value = true
            }
        }
    }
}
