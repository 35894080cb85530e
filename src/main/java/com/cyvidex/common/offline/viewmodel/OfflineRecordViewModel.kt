/*
 * ViewModel that publishes offline scan data through LiveData: counts of unsubmitted records,
 * locally stored records by type, pages of submitted records fetched by date, and the result of an
 * offline upload. The paging fields are shared between calls to getSubmittedOfflineScanRecord, so
 * a new date starts again at page 1 and a repeated date asks for the next page. offlineUpload
 * works on the IO dispatcher. It uploads pending files and writes their URLs back, then submits
 * the records and removes local data if the submit succeeds. LiveData values are set only after
 * switching to dispatcherProvider.main or inside viewModelScope.
 */
package com.cyvidex.common.offline.viewmodel

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.config.basedata.OfflineRepository
import com.cyvidex.common.db.ScanRecordInfo
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.offline.OfflineSubmitResultData
import com.cyvidex.common.offline.OfflineSubmittedRecordReq
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit_util.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class OfflineRecordViewModel constructor(
    private val offlineRepository: OfflineRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : IMBaseViewModel() {

    private val _scanRecordNotSubmitCount = MutableLiveData<List<Int>>() //列表每个position的数字
    /**
     * Public var that exposes the same MutableLiveData instance as the private backing field, so
     * observers and writers share one object.
     */
    var scanRecordNotSubmitCount: MutableLiveData<List<Int>> = _scanRecordNotSubmitCount

    var currentPage = 1
    /**
     * -1 means the server has not yet reported a page count for the current date.
     */
    var totalPage = -1

    fun getNotUploadedScanCount(userId: String) {
        viewModelScope.launch {
            // viewModelScope launches on the main dispatcher by default, so the value can be
            // assigned directly after the repository call returns.
            val dli = offlineRepository.getRecordCountNotSubmitByType(userId)
            _scanRecordNotSubmitCount.value = dli
        }
    }

    val _offlineScanRecord = MutableLiveData<List<ScanRecordInfo>>()
    var offlineScanRecord: MutableLiveData<List<ScanRecordInfo>> = _offlineScanRecord

    /**
     * Page size, sent with each request and also used to detect when the last page has been
     * reached.
     */
    private val showCount = 20
    fun getSubmittedOfflineScanRecord(
        dateNew: String,
        scanType: String?,
        pickupType: String?,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // A new date resets paging; the same date moves to the next page. Example: totalResult 45
        // with currentPage 3 gives 60 >= 45, so the call returns; with currentPage 2 it gives 40 <
        // 45, so page 3 is requested.
        if(dateNew != this.date){
            this.date = dateNew
            currentPage = 1
            totalPage = -1
            // Resetting totalResult to -1 skips the end-of-list check until the first response for
            // the new date arrives.
            totalResult = -1
        }else{
            //滚动到尾部
            if(totalResult != -1 && currentPage * showCount >= totalResult){
                return
            }

            currentPage += 1
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The time range covers the whole of dateNew, from 00:00:00 to 23:59:59.
            val req = OfflineSubmittedRecordReq(
                showCount,
                currentPage,
                scanType,
                pickupType,
                null,
                "${dateNew} 00:00:00",
                "${dateNew} 23:59:59"
            )
            val response = offlineRepository.queryPageSubmittedOfflineRecord(req)
            if(response.data != null){
                withContext(dispatcherProvider.main){
                    // Each pagination field is non-null asserted, so a response without one throws
                    // inside the coroutine. currentPage is overwritten with the value from the
                    // server.
                    response.data!!.pagination!!.let {
                        totalPage = it.totalPage!!
                        currentPage = it.currentPage!!
                        totalResult = it.totalResult!!
                    }
                    // The LiveData is given only the current page's results; earlier pages are not
                    // appended here.
                    _offlineScanRecord.value = response.data!!.results
                }
            }
        }
    }

    private val transactions: MutableList<String> = mutableListOf()
    val _submitResult = MutableLiveData<OfflineSubmitResultData>()
    var submitResult: MutableLiveData<OfflineSubmitResultData> = _submitResult
    val _enableUploadBtn = MutableLiveData<Boolean>()
    var enableUploadBtn: MutableLiveData<Boolean> = _enableUploadBtn

    fun offlineUpload(lifecycleScope: LifecycleCoroutineScope, userId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val listDelivery = offlineRepository.getNotUploadFilesPicDeliveryPath()
            val listPickup = offlineRepository.getNotUploadFilesPicPickupPath()
            val listProblem = offlineRepository.getNotUploadFilesPicProblemPath()
            val listSign = offlineRepository.getNotUploadFilesSigPath()
            // tList is the result of switching statuses with (3, 2). It is later used to build the
            // submit request and to choose which transactions to delete.
            val tList  =  offlineRepository.updateStatusAll(3, 2, userId)

            var r : List<String> = listOf()
            if(listSign.isNotEmpty()){
                // URLs are matched to records by position, so the uploader must return one entry
                // per input file. A record with a null path maps to a null File.
                r = FileUploader.syncBatchUploadFiles(FileUploader.getOssDir("lms/app/re_driver/img/sign/"), listSign.map { it.path?.let { it1 -> File(it1) } })
            }
            // For an empty list this loop does not run, so the empty r is never indexed.
            for(index in listSign.indices){
                listSign[index].url = r[index]
            }
            offlineRepository.updateFileInfo(listSign)

            // r is reset so one batch's URLs are never applied to the next list.
            r = listOf()
            if(listDelivery.isNotEmpty()){
                r = FileUploader.syncBatchUploadFiles(FileUploader.getOssDir("lms/app/re_driver/img/delivery/"), listDelivery.map { it.path?.let { it1 -> File(it1) } })
            }
            for(index in listDelivery.indices){
                listDelivery[index].url = r[index]
            }
            offlineRepository.updateFileInfo(listDelivery)

            r = listOf()
            if(listPickup.isNotEmpty()){
                r = FileUploader.syncBatchUploadFiles(FileUploader.getOssDir("lms/app/re_driver/img/pickup/"), listPickup.map { it.path?.let { it1 -> File(it1) } })
            }
            for(index in listPickup.indices){
                listPickup[index].url = r[index]
            }
            offlineRepository.updateFileInfo(listPickup)

            r = listOf()
            if(listProblem.isNotEmpty()){
                r = FileUploader.syncBatchUploadFiles(FileUploader.getOssDir("lms/app/re_driver/img/problem/"), listProblem.map { it.path?.let { it1 -> File(it1) } })
            }
            for(index in listProblem.indices){
                listProblem[index].url = r[index]
            }
            offlineRepository.updateFileInfo(listProblem)

            val req = offlineRepository.getOfflineSubmitParameterByT(tList)

            // Submission is skipped only when all six lists are non-null and empty. A null list
            // makes its check false, so the request is sent.
            if(req.deliveredList?.isEmpty() == true && req.deliveryList?.isEmpty() == true &&
                req.packetList?.isEmpty() == true && req.pickupList?.isEmpty() == true &&
                req.problemList?.isEmpty() == true && req.returnDeliveredList?.isEmpty() == true){

                // The statuses are switched back with (2, 3) on the empty, failed and successful
                // paths alike.
                offlineRepository.updateStatusAll(2, 3, userId)

                withContext(dispatcherProvider.main){
                    _loadingState.value = false
                }
            }else{
                val response = offlineRepository.offlineSubmit(req)
                withContext(dispatcherProvider.main){
                    _loadingState.value = false
                }
                // A null data field counts as failure: statuses are restored, a toast is shown and
                // the upload button is enabled again.
                if(response.data == null){
                    offlineRepository.updateStatusAll(2, 3, userId)
                    withContext(dispatcherProvider.main){
                        ToastUtils.showLong(toLocaleString("S01M01_DR01_275"))
                        _enableUploadBtn.value = true
                    }
                }else{
                    tList
                        ?.forEach {
                            // Local data is deleted once per non-null transaction ID. Records with
                            // a null ID are left in place.
                            it.transactionId?.let { tid -> offlineRepository.deleteAllDataByTID(tid) }
                        }
                    offlineRepository.updateStatusAll(2, 3, userId)
                    withContext(dispatcherProvider.main){
                        _submitResult.value = response.data!!
                    }
                }
            }
        }
    }

    /**
     * Holds the last date requested by getSubmittedOfflineScanRecord. Because it starts empty, the
     * first call with any non-empty date resets paging.
     */
    private var date:String = ""
    var totalResult = -1
    fun getOfflineScanRecord(userId: String, type: String?, pickupType: String?, lifecycleScope: LifecycleCoroutineScope) {
        // Maps the type code, and pickupType for "100", to a local type number. For example, "100"
        // with "FM" gives 2 and with "non-FM" gives 7; unmatched codes give 0.
        val type1: Int = when(type){
            "1000" -> 1
            "100" -> when (pickupType) {
                "FM" -> 2
                "non-FM" -> 7
                else -> 0
            }
            "1300" -> 3
            "3400" -> 4
            "500" -> 5
            "1200" -> 6
            else -> 0
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val list =  offlineRepository.getOfflineScanRecords(type1, userId)
            withContext(dispatcherProvider.main){
                // This writes to the same LiveData as submitted-record paging, so whichever
                // request finishes last sets the value.
                _offlineScanRecord.value = list
            }
        }
    }
}
