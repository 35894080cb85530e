/*
 * Keeps the problem-order scan list for a pickup screen, with its count, prompt text and
 * scan-started flag, as LiveData. checkProblemOrder asks the repository to check a number.
 * Accepted results go through putScanResult, as does a locally built record after a network error.
 * putScanResult drops duplicates, stamps the time and puts new entries first.
 * removeScanListByCancel later drops entries by number and lowers the count.
 */
package com.cyvidex.pickup.ui.problem_scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.model.WaybillInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickUpProblemCheckReq
import com.cyvidex.pickup.model.PickupScanCheckRes

class ProblemScanActivityViewModel : IMBaseViewModel() {
    private val _isStartScan = MutableLiveData<Boolean>()
    val isStartScan: MutableLiveData<Boolean> = _isStartScan

    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String> = _inputType

    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String> = _prompt

    private val _scanCountState = MutableLiveData<Int>()
    val scanCountState: MutableLiveData<Int> = _scanCountState

    private val _currentScanRecords = MutableLiveData<MutableList<CommonScanInfo>>()
    val currentScanRecords: MutableLiveData<MutableList<CommonScanInfo>> = _currentScanRecords

    /**
     * checkProblemOrder calls this with the server's result. Only status 0 adds an entry; any
     * other status leaves the list unchanged and shows blockInfo as the prompt.
     */
    internal fun handleSubmitScanSec(result: PickupScanCheckRes) {
        if (result.status == 0) {
            // 扫描成功，添加到已扫描列表
            putScanResult(result)
        } else {
            // 处理扫描失败的情况
            _prompt.value = result.blockInfo
        }
    }

    private fun putScanResult(scanResult: PickupScanCheckRes) {
        val currentList = _currentScanRecords.value ?: mutableListOf()

        val isDuplicate = currentList.any {
            // An entry of type "waybill" matches only on its own scanNumber. Any other entry also
            // matches one of its child waybills, so scanning A after a parent holding [A, B]
            // counts as a duplicate and shows a toast.
            if (it.scanNumberType == "waybill") {
                it.scanNumber == scanResult.scanNumber
            } else {
                it.waybillNoList?.any { info ->
                    info.waybillNo == scanResult.scanNumber
                } == true || it.scanNumber == scanResult.scanNumber
            }
        }
        if (!isDuplicate) {
            // The count rises only for a new entry; if it has never been given a value it stays
            // null.
            _scanCountState.value = _scanCountState.value?.plus(1)
            // The time is written onto the result object first, so the new entry copies it.
            scanResult.scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
            // 添加到列表
            val newItem = CommonScanInfo(
                scanNumber = scanResult.scanNumber,
                scanNumberType = scanResult.scanNumberType,
                scanDate = scanResult.scanDate,
                waybillNoList = scanResult.labelOrderCodes?.map {
                    WaybillInfo(
                        it.waybillNo, it.labelOrderCode ?: ""
                    )
                }?.toMutableList(),
                labelOrderCode = scanResult.labelOrderCode
            )
            // Index 0 keeps the newest scan at the head of the list.
            currentList.add(0, newItem)
        } else {
            ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
        }
        // A fresh ArrayList is published on both paths, so observers get a new instance even when
        // nothing was added; the start flag below is also set for duplicates.
        _currentScanRecords.value = ArrayList(currentList)
        _isStartScan.value = true
    }

    /**
     * launchWithLoadingAndCollect runs the repository call. A non-null success result goes to
     * handleSubmitScanSec, a failure shows its message or an empty string as the prompt, and an
     * empty response changes nothing.
     */
    fun checkProblemOrder(scanNumber: String) {
        launchWithLoadingAndCollect(
            {
                val request = PickUpProblemCheckReq(
                    scanNumber = scanNumber,
                )
                PickUpRepository.problemCheckScan(request)
            }, {
                onSuccess = {
                    it?.let {
                        handleSubmitScanSec(it)
                    }
                }
                // 网络异常时按离线方式记录
                onError = handleError {
                    checkProblemOrderOffline(scanNumber)
                }
                onFailed = handleFailed {
                    _prompt.value = it.message ?: ""
                }
                onDataEmpty = {
                }
            }
        )
    }

    /**
     * 处理离线扫描工单编号操作
     */
    fun checkProblemOrderOffline(scanNumber: String) {
        // 手动构造一个对象
        val offlineCacheData = PickupScanCheckRes(
            blockCode = "",
            blockInfo = "",
            scanNumber = scanNumber,
            scanNumberType = "",
            scanNumberTypeDesc = "",
            scanNumberCount = 1,
            "",
            "",
            ArrayList(),
            0,
            "",
            null,
            "",
        )
        // The offline record has a count of 1 and an empty scanNumberType, so it matches earlier
        // entries only by scanNumber or by a child waybill number, and it carries no child
        // waybills of its own.
        putScanResult(offlineCacheData)
    }

    /**
     * 根据取消操作删除扫描列表中的指定项
     * @param waybillList 需要删除的运单号列表
     */
    fun removeScanListByCancel(waybillList: ArrayList<String>?) {
        val currentList = _currentScanRecords.value
        currentList?.let { scanList ->
            val iterator = scanList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()

                // continue skips the second test, so an item matching both scanNumber and
                // labelOrderCode is removed and counted only once; a null waybillList removes
                // nothing.
                if (waybillList?.contains(item.scanNumber) == true) {
                    iterator.remove()
                    _scanCountState.value = _scanCountState.value?.minus(1)
                    continue
                }
                if (waybillList?.contains(item.labelOrderCode) == true) {
                    iterator.remove()
                    _scanCountState.value = _scanCountState.value?.minus(1)
                }
            }
            // The same list instance, already changed in place, is set again so observers are
            // notified.
            _currentScanRecords.value = scanList
        }
    }
}
