/*
 * Checks a scanned or typed pickup code and keeps a newest-first list of accepted scans with a
 * running count. checkFMOrder sends the code to the server, and a successful response goes through
 * handleSubmitScanSec into putScanResult. When the request errors, checkFMOrderOffline builds a
 * passing result locally and sends it down the same path. putScanResult and removeScanListByCancel
 * both change _currentScanRecords and _scanCountState, so the count follows what is added and
 * cancelled. Database rows are deleted only for cancelled codes that have an entry in
 * transactionId.
 */
package com.cyvidex.pickup.ui.pickup_scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.model.WaybillInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.LabelOrderCodes
import com.cyvidex.pickup.model.PickupScanCheckReq
import com.cyvidex.pickup.model.PickupScanCheckRes
import kotlinx.coroutines.launch

class FMPickupScanCodeViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : IMBaseViewModel() {
    /**
     * putScanResult sets this to true on every call, including calls that reject a repeated code.
     */
    private val _isStartScan = MutableLiveData<Boolean>()
    val isStartScan: MutableLiveData<Boolean> = _isStartScan

    //手工输入时系统提示哪一种单号
    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String> = _inputType

    //扫描/手工输入 被拦截或失败时的提示
    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String> = _prompt

    /**
     * Changes go through ?.plus and ?.minus, so the count needs a starting value from elsewhere;
     * while it is null, every adjustment leaves it null.
     */
    private val _scanCountState = MutableLiveData<Int>()
    val scanCountState: MutableLiveData<Int> = _scanCountState

    private val _currentScanRecords = MutableLiveData<ArrayList<CommonScanInfo>>()
    val currentScanRecords: MutableLiveData<ArrayList<CommonScanInfo>> = _currentScanRecords

    /**
     * Maps a scanned code to the transaction id used to delete its rows; while it is empty,
     * removeScanListByCancelDataBase does nothing.
     */
    private val transactionId = mutableMapOf<String,String>()

    private val scanNumbers:List<String> = mutableListOf()


    /**
     * 上传手工输入或扫描的数据
     * @see pickupScanCheck 网络请求
     * @see checkFMOrderOffline 网络请求失败时，使用离线逻辑
     */
    fun checkFMOrder(
        scanNumber: String,
        orderType: String,
        dataDao: OfflineDataDao
    ) {
        // The request carries the current time formatted to whole seconds, taken when the call
        // starts.
        launchWithLoadingAndCollect(requestBlock = {
            PickUpRepository.pickupScanCheck(
                PickupScanCheckReq(
                    scanNumber, orderType,DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
                )
            )
        }) {
            // A null result is ignored, so no record is added and no prompt is shown.
            onSuccess = { result ->
                result?.let {
                    handleSubmitScanSec(it)
                }
            }
            // An error is treated as being offline, and the same code is then accepted locally
            // without any server check.
            onError = handleError {
                checkFMOrderOffline(
                    scanNumber = scanNumber,
                    orderType = orderType,
                    dataDao = dataDao
                )
            }
            // A failed response shows its message, or an empty prompt when the message is null.
            onFailed = handleFailed {
                //弹出 res.message
                _prompt.value = it.message ?: ""
            }
            onDataEmpty = {

            }
        }
    }

    /**
     * 离线扫描到单号
     */
    fun checkFMOrderOffline(
        scanNumber: String,
        orderType: String,
        dataDao: OfflineDataDao
    ) {
        val list= arrayListOf<LabelOrderCodes>()
        // Status 0 makes the offline result pass, and scanNumberCount 1 adds one to the count. The
        // empty lists give a record that contains no waybills.
        handleSubmitScanSec(
            PickupScanCheckRes(
                blockCode = "",
                scanNumber = scanNumber,
                scanNumberType = "waybill",
                waybillNoList = arrayListOf(),
                scanNumberCount = 1,
                blockInfo = "",
                labelOrderCodes = list,
                status = 0,
                orderType = orderType
            )
        )
    }

    /**
     * 根据网络请求成功是得到的数据进行下一步数据处理
     */
    private fun handleSubmitScanSec(result: PickupScanCheckRes) {
        // Only status 0 is accepted; any other status shows blockInfo and leaves the records and
        // the count as they were.
        if (result.status == 0) {
            // 订单校验通过
            putScanResult(result)
        } else {
            //弹出 res.blockInfo
            _prompt.value = result.blockInfo
        }
    }

    /**
     * 取消扫描后，删除提示中的记录
     * @param scanNumbers 取消扫描的条码
     */
    fun removeScanListByCancel(scanNumbers: ArrayList<String>?) {
        // The live list is edited in place through its iterator and then set again, so observers
        // receive the same list object.
        _currentScanRecords.value?.let {
            val tempResult = it
            val each = tempResult.iterator()
            while (each.hasNext()) {
                val next = each.next()
                // A record matches on scanNumber first and otherwise on labelOrderCode. The count
                // drops by the size of its waybill list, or by 1 when that list is empty. For
                // example, cancelling a bag that holds 3 waybills lowers the count by 3.
                if (scanNumbers?.contains(next.scanNumber) == true) {
                    each.remove()
                    if (next.waybillNoList.isNullOrEmpty()) {
                        _scanCountState.value = _scanCountState.value?.minus(1)
                    } else {
                        _scanCountState.value = _scanCountState.value?.minus(next.waybillNoList!!.size)
                    }
                } else if (scanNumbers?.contains(next.labelOrderCode) == true) {
                    each.remove()
                    if (next.waybillNoList.isNullOrEmpty()) {
                        _scanCountState.value = _scanCountState.value?.minus(1)
                    } else {
                        _scanCountState.value = _scanCountState.value?.minus(next.waybillNoList!!.size)
                    }
                }
            }
            _currentScanRecords.value = tempResult
        }
    }

    /**
     * 处理去库中对应数据的变化，同removeScanListByCancel的逻辑
     */
    fun removeScanListByCancelDataBase(scanNumbers: ArrayList<String>?, dataDao: OfflineDataDao) {
        if (transactionId.isEmpty()) {
            return
        }
        viewModelScope.launch {
            // map is used only for its side effect; the deletes run one after another inside a
            // single coroutine.
            scanNumbers?.map {
                if (transactionId.containsKey(it)) {
                    transactionId[it]?.let { it1 -> dataDao.deleteAllDataByTID(it1) }
                }
            }
        }
    }

    private fun putScanResult(scanResult: PickupScanCheckRes) {
        val tempResult: ArrayList<CommonScanInfo> =
            _currentScanRecords.value ?: ArrayList()
        // Repeats are found by scanNumber only. A repeated code shows a toast, but the list is
        // still posted again and isStartScan is still set.
        val isRepeat = !tempResult.isNullOrEmpty() && tempResult.any { (it.scanNumber == scanResult.scanNumber) }
        if (isRepeat.not()) {
            //记录最新扫描时间
            scanResult.scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
            // Set when a new waybill was already counted as part of an earlier bag, so the total
            // is not raised twice.
            var isExist = false
            //判断运单号是否存在于之前扫描的 Bag号 中
            if (scanResult.scanNumberType.equals("waybill")) {
                tempResult.takeIf { it.isNotEmpty() }?.let {
                    for (i in tempResult.indices) {
                        val tempInfo: CommonScanInfo = tempResult[i]
                        if (tempInfo.scanNumberType.equals("bag")) {
                            // A matching waybill is taken out of the earlier bag's list only when
                            // that list is actually a MutableList; otherwise the bag keeps it,
                            // even though isExist is still set.
                            val tempBagWaybill = tempInfo.waybillNoList?.find {
                                it.waybillNo == scanResult.scanNumber
                            }
                            if (tempBagWaybill != null) {
                                (tempInfo.waybillNoList as? MutableList<WaybillInfo>)?.remove(tempBagWaybill)
                                isExist = true
                            }
                        }
                    }
                }
            }
            //判断新增 Bag号 是否包含之前的 运单号 记录
            if (scanResult.scanNumberType.equals("bag")) {
                // Loose waybills scanned earlier are dropped from the new bag's codes. For
                // example, a bag of 5 that holds 2 already-scanned waybills adds only 3 to the
                // count.
                tempResult.takeIf { it.isNotEmpty() }?.let {
                    for (i in tempResult.indices) {
                        val tempInfo: CommonScanInfo = tempResult[i]
                        if (tempInfo.scanNumberType.equals("waybill")) {
                            val repeatWaybill = scanResult.labelOrderCodes?.find {
                                it.waybillNo == tempInfo.scanNumber
                            }
                            if (repeatWaybill != null) {
                                scanResult.labelOrderCodes?.remove(repeatWaybill)
                                scanResult.scanNumberCount--
                            }
                        }
                    }
                }
            }
            //将本次扫描结果记录
            tempResult.add(
                0, CommonScanInfo(
                    scanResult.scanNumber,
                    scanResult.scanNumberType,
                    scanResult.scanDate,
                    waybillNoList = scanResult.labelOrderCodes?.map { WaybillInfo(waybillNo = it.waybillNo,it.labelOrderCode ?: "") }?.toMutableList(),
                    labelOrderCode = scanResult.labelOrderCode
                )
            )
            //计算记录的数目
            if (isExist.not()) {
                // The bag's scanNumberCount has already been reduced above, so only its new
                // waybills are added to the count.
                _scanCountState.value = _scanCountState.value?.plus(scanResult.scanNumberCount)
            }
        } else {
            ToastUtils.showLong("S01M01_DR01_062".toLocaleString())
        }
        // A fresh list is posted, so observers get a different object from the list that was
        // edited in place.
        val tempReturnResult = arrayListOf<CommonScanInfo>().apply {
            repeat(tempResult.size) {
                add(tempResult[it])
            }
        }
        _currentScanRecords.value = tempReturnResult
        _isStartScan.value= true
    }
}
