/*
 * Holds the scan screen state for a delivery task: a newest-first list of scanned waybills and
 * bags, plus scanned and pending counters. checkOrder sends each scanned number to the
 * repository's delivery or return check. A result with nonzero status puts its block message into
 * prompt. A passing result goes through putScanResult, which rejects repeats, reconciles waybills
 * against bags already listed, prepends the record and adjusts the counters. detailDataFromCache
 * restores the list and counters from a saved task. pendingCountState needs a value before either
 * path runs, because both only subtract from it.
 */
package com.cyvidex.delivery.ui.pending.tasks.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.model.WaybillInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.DeliveredScanCheckReq
import com.cyvidex.delivery.model.DeliveredScanCheckRes
import com.cyvidex.delivery.model.DeliveryTaskModel
import com.cyvidex.delivery.model.WayBillNoInfo
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit_util.util.ToastUtils

class DeliveryScanFragViewModel : IMBaseViewModel() {

    /**
     * Set to true after every passing check result is processed, including one rejected as a
     * repeat.
     */
    val isStartScan =  MutableLiveData<Boolean>()

    val inputType = MutableLiveData<String>()

    val layoutShowPendingState = MutableLiveData<Boolean>()

    val scanCountState = MutableLiveData<Int>()

    val pendingCountState = MutableLiveData<Int>()

    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String> = _prompt

    val scanVoiceType =  MutableLiveData<String>()
    /**
     * Each update publishes a fresh ArrayList copy rather than the list already held, so observers
     * always receive a new instance.
     */
    private val _currentScanRecords =  MutableLiveData<ArrayList<CommonScanInfo>>()
    val currentScanRecords: LiveData<ArrayList<CommonScanInfo>> = _currentScanRecords

    private fun handleSubmitScanSec(result: DeliveredScanCheckRes) {
        //如果返回状态不是成功，则提示拦截信息
        when {
            // Any status other than 0, including a missing one, shows blockInfo (or an empty
            // string) and records nothing.
            result?.status != 0 -> {
                _prompt.value = (result?.blockInfo?:"")
            }

            else -> {
                putScanResult(result)
            }
        }
    }

    /**
     * 添加扫描结果
     * @param scanResult 扫描结果
     */
    private fun putScanResult(scanResult: DeliveredScanCheckRes) {
        val currentRecords = _currentScanRecords.value?: arrayListOf()
        // Repeats are detected only by scanNumber among top-level records; waybills nested inside
        // a listed bag are not checked here.
        val scanIsOk = currentRecords.isNullOrEmpty() || currentRecords.none {
            it -> it.scanNumber == scanResult.scanNumber
        }
        var needReducePendingCount = false
        if (scanIsOk) {
            // The timestamp is set locally when the scan is accepted, not taken from the server
            // response.
            scanResult.scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
            if(scanResult.scanNumberType == "waybill") {
                // A waybill scanned after a bag that holds it is taken out of that bag's list. The
                // counters stay as they are because the bag already counted it; the bag's own count
                // drops by one.
                currentRecords.forEach {
                    if (it?.scanNumberType == "bag") {
                        //如果被当前包裹拆包
                        val itemWaybillNo = it?.waybillNoList?.find {
                            it.waybillNo == scanResult?.scanNumber
                        }
                        // Example: bag B is listed with count 3 and contains waybill W. Scanning W
                        // removes W from B and drops B's count to 2. The flag then stops the
                        // counters below from counting W a second time.
                        if(itemWaybillNo!=null) {
                            it?.waybillNoList?.remove(itemWaybillNo)
                            it.scanNumberCount = it.scanNumberCount?.minus(1)
                            needReducePendingCount = true
                        }
                    }
                }
            }
            if(scanResult.scanNumberType == "bag") {
                currentRecords.forEach { record ->
                    if (record?.scanNumberType == "waybill") {
                        //如果当前包裹被拆包
                        val itemWaybillNo = scanResult?.waybillNoInfos?.find {
                            it.scanNumber == record.scanNumber
                        }
                        /**
                         * Example: a bag of 5 waybills, 2 of them already scanned singly. The bag
                         * keeps the other 3 and its count becomes 3, so only 3 are added to the
                         * counters.
                         */
                        if(itemWaybillNo!=null) {
                            scanResult?.waybillNoInfos?.remove(itemWaybillNo)
                            scanResult.scanNumberCount = scanResult.scanNumberCount?.minus(1)
                        }
                    }
                }
            }
            currentRecords.add(
                0, CommonScanInfo(
                    scanNumber = scanResult.scanNumber,
                    scanNumberType = scanResult.scanNumberType,
                    scanDate = scanResult.scanDate,
                    waybillNoList = scanResult.waybillNoInfos?.map {
                        WaybillInfo(waybillNo = it.scanNumber, labelOrderCode = it.labelOrderCode)
                    }?.toMutableList(),
                    labelOrderCode = scanResult.labelOrderCode,
                    scanNumberCount = scanResult.scanNumberCount
                )
            )
            // Skipped when the scanned waybill was already counted through a bag.
            if(!needReducePendingCount) {
                scanCountState.value = scanCountState.value?.plus(scanResult.scanNumberCount ?:0)
                // Pending is clamped at zero. For example, pending 2 with a count of 5 becomes 0,
                // not -3. If pending has no value, the else branch leaves it without one.
                if ((pendingCountState.value?.minus(scanResult.scanNumberCount ?:0) ?: 0) < 0) {
                    pendingCountState.value = 0
                } else {
                    pendingCountState.value =
                        pendingCountState.value?.minus(scanResult.scanNumberCount ?: 0)
                }
            }

        } else {
            ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
        }
        // Copies the records so a new list instance is posted.
        val list = ArrayList<CommonScanInfo>()
        list.addAll(currentRecords)
        _currentScanRecords.value = list
        isStartScan.value = true
    }

    fun checkOrder(scanNumber: String,whetherReturn:Boolean? = false) {
        // A null or false whetherReturn uses the delivery check; only true uses the return check.
        launchWithLoadingAndCollect({
            val request = DeliveredScanCheckReq(scanNumber)
            if(whetherReturn == true) {
                DeliveryRepository.returnDeliveredCheck(request)
            } else {
                DeliveryRepository.deliveryScanCheck(request)
            }
        }){
                onSuccess = {
                        if (it != null) {
                            handleSubmitScanSec(it)
                        }
                }
                onError = handleError {

                }
            onFailed = handleFailed {
                // Failure messages go to prompt. The onError and onDataEmpty handlers do nothing
                // here.
                _prompt.value = it.message?:""
            }
                onDataEmpty = {
                }
            }
        }

    fun detailDataFromCache(deliveryTaskModel: DeliveryTaskModel) {
        this._currentScanRecords.value = ArrayList(deliveryTaskModel.scanList)
        val scanCount = deliveryTaskModel.scanList?.sumOf {
            it.scanNumberCount ?: 0
        }
        scanCountState.value = scanCount
        // Pending is reduced by the cached scanned total. For example, pending 10 with cached
        // counts summing to 3 becomes 7.
        pendingCountState.value =pendingCountState.value?.minus(scanCountState.value?:0)
    }

}
