/*
 * Holds the screen state for basic data, pickup rules and the count of unsubmitted offline
 * records, each exposed as LiveData that network or database work fills in. The two network loads
 * go through the base class's launchWithLoadingAndCollect, and only a successful result updates
 * the LiveData. offlineUpload runs in the caller's lifecycle scope on the IO dispatcher. It reads
 * the unuploaded file records, marks pending records as uploading, uploads four image groups in
 * sequence, writes the returned URLs back, and then submits the records found for the transactions
 * list. adjustUploadState applies the opposite status change.
 */
package com.cyvidex.common.config.basedata.viwemodel

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.config.basedata.MoreRepository
import com.cyvidex.common.config.basedata.OfflineRepository
import com.cyvidex.common.config.basedata.QueryBaseDataX
import com.cyvidex.common.config.basedata.QueryCommonData
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BasicDataViewModel(
    private val moreRepository: MoreRepository,
    private val offlineRepository: OfflineRepository
) : IMBaseViewModel() {

    // Transaction ids of the records collected for the offline submit
    private val transactions: MutableList<String> = mutableListOf()

    private val _baseData = MutableLiveData<QueryBaseDataX>()
    /**
     * The getter returns the same mutable instance as the backing field, so observers can also
     * write to it.
     */
    val baseData: MutableLiveData<QueryBaseDataX>
        get() = _baseData

    private val _ruleData = MutableLiveData<QueryCommonData>()
    val ruleData: MutableLiveData<QueryCommonData>
        get() = _ruleData

    //离线未提交运单个数
    private val _offlineRecordCount = MutableLiveData<Int>()
    val offlineRecordCount: MutableLiveData<Int>
        get() = _offlineRecordCount

    /**
     * 将上传中状态修改为待上传
     */
    fun adjustUploadState(lifecycleScope: LifecycleCoroutineScope, userId: String) {
        // Reverses the updateStatusAll(3, 2, userId) call that offlineUpload makes. Because it
        // runs in the caller's lifecycle scope, it is cancelled when that lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO) {
            offlineRepository.updateStatusAll(2, 3, userId)
        }
    }


    fun getBasicData() {
        // Only onSuccess changes state. Errors, failures and empty data leave baseData holding its
        // previous value.
        launchWithLoadingAndCollect(requestBlock = { moreRepository.queryBaseData() }) {
            onSuccess = {
                _baseData.value = it
            }
            onError = handleError { throwable ->

            }
            onFailed = handleFailed {

            }
            onDataEmpty = {

            }
        }
    }

    fun getPickUpRule(){
        // Follows the same pattern as getBasicData. ruleData changes only on success.
        launchWithLoadingAndCollect(requestBlock = { moreRepository.queryPickUpRule() }){
            onSuccess = {
                _ruleData.value = it
            }
            onError = handleError { throwable ->

            }
            onFailed = handleFailed {

            }
            onDataEmpty = {

            }
        }
    }

    fun offlineUpload(
        lifecycleScope: LifecycleCoroutineScope,
        userId: String
    ) {

        lifecycleScope.launch(Dispatchers.IO) {

            // The four file lists are read before the status change below, so they reflect the
            // records as they were before this upload started.
            val picDeliveryFileInfo = offlineRepository.getNotUploadFilesPicDeliveryPath()
            val picPickupFileInfo = offlineRepository.getNotUploadFilesPicPickupPath()
            val picProblemFileInfo = offlineRepository.getNotUploadFilesPicProblemPath()
            val sigFileInfo = offlineRepository.getNotUploadFilesSigPath()
            //云端图片
            var pickupUrls: List<String> = mutableListOf()
            var deliveryUrls: List<String> = mutableListOf()
            var problemUrls: List<String> = mutableListOf()
            var sigUrls: List<String> = mutableListOf()
            //将待上传，修改为上传中
            offlineRepository.updateStatusAll(3, 2, userId)
            //签收图片
            if (sigFileInfo.isNotEmpty()) {
                // A null path maps to a null File rather than being dropped, which keeps this list
                // the same length and order as sigFileInfo.
                val imagePathList = sigFileInfo.map {
                    it.path?.let { path -> File(path) }
                }
                sigUrls = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir("lms/app/re_driver/img/sign/"),
                    imagePathList
                )
            }
            // Index matching relies on the batch upload returning one URL per input, in input
            // order. For example, three signature files produce three URLs, and the URL at index 1
            // goes to sigFileInfo[1].
            for (index in sigFileInfo.indices) {
                sigFileInfo[index].url = sigUrls[index]
            }
            // This is called even when the list is empty. The same upload, write-back and save
            // pattern repeats below for the delivery, pickup and problem groups.
            offlineRepository.updateFileInfo(sigFileInfo)

            //收件图片
            if (picDeliveryFileInfo.isNotEmpty()) {
                val imagePathLists = picDeliveryFileInfo.map {
                    it.path?.let { path -> File(path) }
                }
                deliveryUrls = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir("lms/app/re_driver/img/delivery/"),
                    imagePathLists
                )
            }
            for (index in picDeliveryFileInfo.indices) {
                picDeliveryFileInfo[index].url = deliveryUrls[index]
            }
            offlineRepository.updateFileInfo(picDeliveryFileInfo)

            //揽件图片
            if (picPickupFileInfo.isNotEmpty()) {
                val imagePathLists = picPickupFileInfo.map {
                    it.path?.let { path -> File(path) }
                }
                pickupUrls = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir("lms/app/re_driver/img/pickup/"),
                    imagePathLists
                )
            }
            for (index in picPickupFileInfo.indices) {
                picPickupFileInfo[index].url = pickupUrls[index]
            }
            offlineRepository.updateFileInfo(picPickupFileInfo)

            //问题件图片
            if (picProblemFileInfo.isNotEmpty()) {
                val imagePathLists = picProblemFileInfo.map {
                    it.path?.let { path -> File(path) }
                }
                problemUrls = FileUploader.syncBatchUploadFiles(
                    FileUploader.getOssDir("lms/app/re_driver/img/problem/"),
                    imagePathLists
                )
            }
            for (index in picProblemFileInfo.indices) {
                picProblemFileInfo[index].url = problemUrls[index]
            }
            offlineRepository.updateFileInfo(picProblemFileInfo)

            //整理提交参数
            var deliveryAssemble =
                offlineRepository.getOfflineSubmitParameter(transactions)
            //全部为空，不进行提交
            if (deliveryAssemble.packetList?.size == 0
                && deliveryAssemble.deliveredList?.size == 0
                && deliveryAssemble.deliveryList?.size == 0
                && deliveryAssemble.returnDeliveredList?.size == 0
                && deliveryAssemble.pickupList?.size == 0
                && deliveryAssemble.problemList?.size == 0
            ) {
                // A null list makes ?.size == 0 false, so a null list blocks this early return and
                // the submit still goes ahead.
                return@launch
            }
            // runCatching also covers exceptions thrown by the deletes below, so a delete that
            // fails partway falls through to onFailure.
            runCatching {
                val response =
                    offlineRepository.offlineSubmit(deliveryAssemble)
                // A response with null data is treated like a failure. The statuses of these
                // transactions are reset instead of the records being deleted.
                if (response.data == null) {
                    offlineRepository.resetStatusByTid(transactions)
                } else {
                    // map is used only for its side effect of deleting every record for each
                    // transaction id, and its result is discarded.
                    transactions.map {
                        offlineRepository.deleteAllDataByTID(it)
                    }
                }

            }.onFailure {
                offlineRepository.resetStatusByTid(transactions)
            }


        }
    }

    /**
     * The count is read on the IO dispatcher. It is then set on Main, because LiveData.value may
     * only be assigned on the main thread.
     */
    fun getOfflineRecordCount(
        dao: OfflineDataDao,
        userId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var data = dao.getRecordCountNoSubmit(userId)
            withContext(Dispatchers.Main) {
                _offlineRecordCount.value = data
            }
        }
    }
}
