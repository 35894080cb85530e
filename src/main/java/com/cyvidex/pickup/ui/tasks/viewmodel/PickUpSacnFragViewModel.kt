/*
 * Tracks a pickup scanning session through observable state. checkOrder sends each scanned number
 * to PickUpRepository, and a result with status 0 goes into a newest-first list of scan records
 * while the scanned and pending counts are adjusted. Waybills and bags are cross-checked so a
 * waybill is not counted both alone and inside its bag. Any other status only sets the prompt. The
 * counts must hold values before scanning, because every update goes through a safe call and
 * leaves a null count null.
 */
package com.cyvidex.pickup.ui.tasks.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickUpTaskModel
import com.cyvidex.pickup.model.PickupScanCheckReq
import com.cyvidex.pickup.model.PickupScanCheckRes

class PickUpSacnFragViewModel : IMBaseViewModel() {
    /**
     * Set to true after every handled result in putScanResult, duplicates included; this class
     * never sets it back to false.
     */
    private val _isStartScan = MutableLiveData<Boolean>()
    val isStartScan: MutableLiveData<Boolean>
        get() = _isStartScan

    /**
     * 输入类型 0,输入模式，1 扫码模式
     */
    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String>
        get() = _inputType
    /**
     * 页面显示状态 / 判断是否显示 退回/拒绝包裹 那部分View
     */
    private val _layoutShowPendingState = MutableLiveData<Boolean>()
    val layoutShowPendingState: MutableLiveData<Boolean>
        get() = _layoutShowPendingState

    /**
     * 已扫描数量
     */
    private val _scanCountState = MutableLiveData<Int>()
    val scanCountState: MutableLiveData<Int>
        get() = _scanCountState

    /**
     * 待扫描数量
     */
    private val _pendingCountState = MutableLiveData<Int>()
    val pendingCountState: MutableLiveData<Int>
        get() = _pendingCountState

    /**
     * 提示信息
     */
    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String> = _prompt


    /**
     * 语音类型
     */
    private val _scanVoiceType = MutableLiveData<String>()
    val scanVoiceType: MutableLiveData<String>
        get() = _scanVoiceType

    /**
     * 当前扫描运单/包裹列表
     */
    private val _currentScanRecords = MutableLiveData<ArrayList<PickupScanCheckRes>>()
    val currentScanRecords: LiveData<ArrayList<PickupScanCheckRes>> = _currentScanRecords

    /**
     * @description 处理接口返回状态、异常
     */
    private fun handleSubmitScanSec(result: PickupScanCheckRes) {
        // Status 0 means the number was accepted and is added to the list; any other status shows
        // blockInfo as the prompt and leaves the list alone.
        if (result.status == 0) {
            putScanResult(result)
        } else {
            _prompt.value = result.blockInfo
        }
        // The voice type is set for every result, as an empty string when none is given.
        _scanVoiceType.value = result.voiceType ?: ""
    }


    /**
     * @description 设置当前扫描结果
     */
    private fun putScanResult(scanResult: PickupScanCheckRes) {
        // The list held by the LiveData is changed in place; a new list is started only when none
        // exists yet.
        val scanRecords = _currentScanRecords.value ?: arrayListOf()
        if (scanRecords.any { it.scanNumber == scanResult.scanNumber }) {
            // A number already in the list only raises a toast, but the list is still republished
            // and isStartScan still set below.
            ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
        } else {
            scanResult.apply {
                scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
            }
            // 扫描运单时，若已扫描其所属的包裹，则从包裹明细中移除该运单
            var isExistSameWaybillToMerge = false;
            // A scanned bag that already lists this waybill loses it from its details, and the
            // flag keeps the counts unchanged. For example, a bag of 3 already counted 3, so
            // scanning one of its waybills adds a record but adds no count.
            if (scanResult.scanNumberType == "waybill") {
                scanRecords.forEach { item ->
                    if (item.scanNumberType == "bag") {
                        // 扫描运单，同时已经扫描其所属的快件包，则快件包detail合并到当前扫描结果列表里快件包的detail中
                        val foundRecord = item.labelOrderCodes?.find { record ->
                            record.waybillNo == scanResult.scanNumber
                        }
                        if (foundRecord != null) {
                            isExistSameWaybillToMerge = true
                            item.labelOrderCodes?.remove(foundRecord);
                        }
                    }
                }
            }
            // 扫描包裹时，从包裹明细中移除已经单独扫描过的运单，并减少包裹数量
            if (scanResult.scanNumberType == "bag") {
                // Waybills scanned earlier are taken out of the new bag's details, one count each.
                // A bag of 5 holding 2 such waybills adds 3.
                scanRecords.forEach {item ->
                    if (item.scanNumberType == "waybill") {
                        // 扫描包裹时，如果之前扫过其中的某个运单
                        val foundRecord = scanResult.labelOrderCodes?.find { record ->
                            record.waybillNo == item.scanNumber
                        }
                        if (foundRecord != null) {
                            scanResult.labelOrderCodes?.remove(foundRecord);
                            scanResult.scanNumberCount--
                        }
                    }
                }
            }
            scanRecords.add(0, scanResult)
            if (!isExistSameWaybillToMerge) {
                _scanCountState.value = _scanCountState.value?.plus(scanResult.scanNumberCount) // 已扫数量增加
                val count = _pendingCountState.value?.minus(scanResult.scanNumberCount) // 待扫描数量减少
                // Pending never goes below 0: pending 2 minus a bag of 3 gives -1, which is stored
                // as 0.
                _pendingCountState.value = if((count ?: 0) < 0) 0 else count
            }
        }
        // 连续扫描没有用冗余数据
        val dupData = ArrayList(scanRecords)
        _currentScanRecords.value = dupData
        _isStartScan.value = true
    }

    /**
     * A null orderType becomes "FM", but the default empty string is sent as it is. A null success
     * payload is ignored, a failure message becomes the prompt, and errors and empty data change
     * nothing here.
     */
    fun checkOrder(scanNumber: String, orderType: String? = "") {
        launchWithLoadingAndCollect(requestBlock = {
            val pickupScanCheckReq = PickupScanCheckReq(scanNumber, orderType ?: "FM", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"))
            PickUpRepository.pickupScanCheck(pickupScanCheckReq)
        }, listenerBuilder = {
            onSuccess = {
                it?.let {
                    handleSubmitScanSec(it)
                }
            }
            onError = handleError {
            }
            onFailed = handleFailed {
                _prompt.value = it.message ?: ""
            }

            onDataEmpty = { }
        })
    }
    fun detailDataFromCache(pickUpTaskModel: PickUpTaskModel) {
        _currentScanRecords.value = ArrayList(pickUpTaskModel.scanList)
        // A null scanList gives a null scanned count.
        _scanCountState.value = pickUpTaskModel.scanList?.sumOf { it.scanNumberCount }
        // The cached sum is taken off the current pending value, which must already be set. For
        // example, pending 10 with 4 cached gives 6. Unlike putScanResult, this is not clamped at
        // 0.
        _pendingCountState.value = _pendingCountState.value?.minus(_scanCountState.value ?: 0)
    }
    /**
     * 取消时，移除已经扫描的运单/包裹，并且把已扫描的数量和待扫描的数量更新。
     */
    fun removeScanListByCancel(orders: ArrayList<String>?) {
        val dataList = _currentScanRecords.value
        dataList?.let {
            // Removing through the iterator avoids a ConcurrentModificationException while
            // looping.
            val watcher = it.iterator()
            while (watcher.hasNext()) {
                val item = watcher.next()
                // An item matches on its scanNumber or its labelOrderCode, and each removed item
                // gives its count back to pending. A null orders list removes nothing.
                if (orders?.contains(item.scanNumber) == true) {
                    watcher.remove() // 移除当前元素
                    _scanCountState.value = _scanCountState.value?.minus(item.scanNumberCount)
                    _pendingCountState.value = _pendingCountState.value?.plus(item.scanNumberCount)
                } else if (orders?.contains(item.labelOrderCode) == true) {
                    watcher.remove() // 移除当前元素
                    _scanCountState.value = _scanCountState.value?.minus(item.scanNumberCount)
                    _pendingCountState.value = _pendingCountState.value?.plus(item.scanNumberCount)
                }
            }
            // The same changed list is set again so that observers are notified.
            _currentScanRecords.value = it
        }
    }
}
