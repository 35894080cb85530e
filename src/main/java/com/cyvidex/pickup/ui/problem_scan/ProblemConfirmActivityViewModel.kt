/*
 * Submits scanned problem parcels as one batch. Optional photos are uploaded first, then a single
 * batch request is sent, and the outcome is published through LiveData. A parsed success fills
 * commitState with the job id, execution cycle and expiry values. Any error or failure passes the
 * same inputs to the offline path, which stores the submission through the DAO, shows a toast and
 * sets offlineSubmitResult to true. Observers need to watch both commitState and
 * offlineSubmitResult, because a response that gets parsed ends up in one of them.
 */
package com.cyvidex.pickup.ui.problem_scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.model.CommonOperateProgressResult
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.parse.parseData
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.ProblemBatchReq
import com.cyvidex.pickup.model.ProblemInfo
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProblemConfirmActivityViewModel(private val dispatcherProvider: CoroutinesDispatcherProvider) :
    IMBaseViewModel() {
    /**
     * The backing field is private, so only this class can post values; screens read it through
     * prompt.
     */
    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String>
        get() = _prompt


    /**
     * 问题件提交
     */
    val commitState = MutableLiveData<CommonOperateProgressResult>()
    /**
     * The upload and the commit run in sequence in one coroutine on the computation dispatcher.
     * With an empty imgData nothing is uploaded, and the request carries an empty URL list.
     */
    fun uploadFilesAndSubmit(
        imgData: List<String>,
        scanList: List<CommonScanInfo>,
        problemReason: String,
        problemType: String,
        userId: String,
        longitude: Double? = null,
        latitude: Double? = null,
        scheduleDate: String? = null,
        dataDao: OfflineDataDao
    ) {
        viewModelScope.launch(dispatcherProvider.computation) {
            val picUrlList = ArrayList<String>()
            if (imgData.isNotEmpty()) {
                // The photos go into the problem image directory, with each local path wrapped as
                // a File.
                val ossPath = FileUploader.getOssDir("lms/app/re_driver/img/problem/")
                picUrlList.addAll(
                    FileUploader.syncBatchUploadFiles(
                        ossPath,
                        imgData.map { File(it) }
                    )
                )
            }
            val response = PickUpRepository.batProblemCommit(
                ProblemBatchReq(
                    optionalFileUrls = picUrlList,
                    pickupLatitude = latitude,
                    pickupLongitude = longitude,
                    problemInfos = scanList.map {
                        // A null scan number or date becomes an empty string rather than dropping
                        // the entry, so problemInfos keeps one entry per scanList item.
                        ProblemInfo(
                            it.scanNumber ?: "", it.scanDate ?: ""
                        )
                    },
                    problemReason = problemReason,
                    problemType = problemType,
                    scheduleDate = scheduleDate
                )
            )
            // LiveData.value may only be set on the main thread, so the response is parsed after
            // switching to the main dispatcher.
            withContext(dispatcherProvider.main) {
                response.parseData {
                    onSuccess = {
                        commitState.value = CommonOperateProgressResult(
                            it?.jobId,
                            it?.exeCycle,
                            it?.expiresTimes
                        )
                    }
                    // The offline fallback reuses the original local image paths, not the uploaded
                    // URLs, and keeps scheduleDate.
                    onError = {
                        // Online commit failed: fall back to saving the submission for offline upload
                        uploadFilesAndSubmitOffline(
                            imgData, scanList, problemReason, problemType, userId, longitude, latitude, scheduleDate,
                            dataDao = dataDao
                        )
                    }
                    // A business failure is kept offline the same way.
                    onFailed = onError
                }
            }
        }
    }

    /**
     * This is set to true once the offline save has finished and the toast has been shown.
     */
    val offlineSubmitResult = MutableLiveData<Boolean>()
    fun uploadFilesAndSubmitOffline(
        imgData: List<String>,
        scanList: List<CommonScanInfo>,
        problemReason: String,
        problemType: String,
        userId: String,
        longitude: Double? = null,
        latitude: Double? = null,
        scheduleDate: String? = null,
        dataDao: OfflineDataDao
    ) {
        // No dispatcher is passed, so this runs on viewModelScope's default main dispatcher,
        // including the DAO call.
        viewModelScope.launch {
            dataDao.saveFormDataProblem(
                imgData,
                scanList,
                problemReason,
                problemType,
                3,
                longitude,
                latitude,
                scheduleDate,
                userId
            )
            withContext(dispatcherProvider.main) {
                // The toast text is resolved from a locale key at the time of display.
                ToastUtils.showLong(toLocaleString("S01M01_DR01_119"))
                offlineSubmitResult.value = true
            }

        }
    }

    /**
     * These public flags are only declared here, so their values come from whatever holds this
     * view model.
     */
    val checkCategorySucceed = MutableLiveData<Boolean>()
    val checkReasonSucceed = MutableLiveData<Boolean>()
    val checkPhoto = MutableLiveData<Boolean>()
}
