/*
 * Drives a bag-sealing scan screen: each scanned waybill number is checked against a bag number on
 * the server, added to a newest-first scan list, and the collected waybills are later submitted as
 * one sealed bag. State reaches the screen only through LiveData, and list updates assign a new
 * ArrayList built from the old one. When a call ends in an error, an offline path takes over: a
 * failed check adds the scan locally, and a failed submit saves the bag through OfflineDataDao and
 * records it as sealed. The consignee phone, order type and receive flag taken from the latest
 * accepted check are sent with later checks and reset once the scan list becomes empty.
 */
package com.cyvidex.pickup.ui.packet_scan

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
import com.cyvidex.pickup.model.BagNumberAndWaybillCheckReq
import com.cyvidex.pickup.model.LabelOrderCodes
import com.cyvidex.pickup.model.PacketSubmitReq
import com.cyvidex.pickup.model.PacketSubmitRes
import com.cyvidex.pickup.model.PickupScanCheckRes

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PacketCodeScanActivityViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : IMBaseViewModel() {

    /**
     * Set to false while a submit is running and back to true after each scan result and when a
     * submit completes.
     */
    private val _isStartScan = MutableLiveData<Boolean>()
    val isStartScan: MutableLiveData<Boolean>
        get() = _isStartScan

    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String>
        get() = _inputType

    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String>
        get() = _prompt

    private val _currentScanRecords = MutableLiveData<ArrayList<CommonScanInfo>>()
    val currentScanRecords: MutableLiveData<ArrayList<CommonScanInfo>>
        get() = _currentScanRecords


    /**
     * 装袋结果
     */
    private val _packetDataRecords = MutableLiveData<ArrayList<PacketSubmitRes>>()
    val packetDataRecords: MutableLiveData<ArrayList<PacketSubmitRes>>
        get() = _packetDataRecords

    private val _scanCountState = MutableLiveData<Int>()
    val scanCountState: MutableLiveData<Int>
        get() = _scanCountState

    private val _sealedBagCountState = MutableLiveData<Int>()
    val sealedBagCountState: MutableLiveData<Int>
        get() = _sealedBagCountState

    /**
     * 扫描数据里需要的字段
     */
    private val _barCodeData = MutableLiveData<String>()
    val barCodeData: MutableLiveData<String>
        get() = _barCodeData

    /**
     * These three values go into every check request; an accepted check overwrites them and
     * removeScanListByCancel resets them.
     */
    var consigneePhone: String? = ""

    var isReceive: Int? = null

    var orderType: String? = ""

    /**
     * 封包操作，获取到联单校验扫描结果
     */
    private fun handleSubmitScanSec(result: PickupScanCheckRes) {
        // Only status 0 adds the scan; any other status shows blockInfo as the prompt and leaves
        // the list, the counters and the captured fields unchanged.
        if (result.status == 0) {
            consigneePhone = result.consigneePhone ?: ""
            isReceive = result.isReceive
            orderType = result.orderType ?: ""
            putScanResult(result)
        } else {
            _prompt.value = result.blockInfo
        }
    }

    private fun putScanResult(scanResult: PickupScanCheckRes) {
        val currentScanList = _currentScanRecords.value ?: ArrayList()
        // Waybill-type records match on scanNumber alone, while other records also match any
        // waybill in their waybillNoList; for example, a record holding waybills A and B makes a
        // later scan of B a duplicate.
        val isExist = currentScanList.any {
            if (it.scanNumberType == "waybill") {
                it.scanNumber == scanResult.scanNumber
            } else {
                it.waybillNoList?.any { it.waybillNo == scanResult.scanNumber } == true
                        || it.scanNumber == scanResult.scanNumber
            }
        }
        if (!isExist) {
            // Increments through ?. so the count stays null unless it was set beforehand.
            _scanCountState.value = _scanCountState.value?.plus(1)
            // Stamps the passed result itself with the current local time, which then becomes the
            // record's scan date.
            scanResult.scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
            val addInfo = CommonScanInfo(
                scanResult.scanNumber,
                scanResult.scanNumberType,
                scanResult.scanDate,
                scanResult.labelOrderCodes?.map {
                    WaybillInfo(
                        it.waybillNo,
                        it.labelOrderCode ?: ""
                    )
                }?.toMutableList(),
                scanResult.labelOrderCode ?: ""
            )
            // Index 0 keeps the newest scan at the top of the list.
            currentScanList.add(0, addInfo)
        } else {
            ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
        }
        //重组新的数据
        val newList = ArrayList<CommonScanInfo>()
        newList.addAll(currentScanList)
        _isStartScan.value = true
        _currentScanRecords.value = newList
    }

    /**
     * Skips the server and passes the waybill straight to putScanResult as the scan number, so
     * only the local duplicate check applies and the captured consignee fields are left untouched.
     */
    fun checkBagAndWayBillOffline(bagNumber: String, waybillNo: String) {
        //构造一个对象
        val packetDataReq = PickupScanCheckRes(
            "", "", waybillNo, "", "", 1, "", "", ArrayList(), 0, "", null, ""
        )
        putScanResult(packetDataReq)
    }

    fun checkBagAndWaybill(bagNumber: String, waybillNo: String) {
        launchWithLoadingAndCollect({
            PickUpRepository.bagNumberAndWaybillNoCheck(
                BagNumberAndWaybillCheckReq(
                    //袋号
                    bagNumber,
                    //待封包联单号
                    waybillNo,
                    consigneePhone,
                    orderType,
                    isReceive
                )
            )
        }) {
            // A null body is ignored.
            onSuccess = {
                it?.let {
                    handleSubmitScanSec(it)
                }
            }
            // Errors go to the offline add, while failed responses only show their message as the
            // prompt.
            onError = handleError {
                checkBagAndWayBillOffline(bagNumber, waybillNo)
            }
            onFailed = handleFailed {
                _prompt.value = it.message ?: ""
            }
            onDataEmpty = { }
        }
    }

    /**
     * 封包提交
     * @param bagNumber 袋号
     * @param waybillNo 联单号
     */
    fun packetSubmit(
        bagNumber: String,
        waybillNo: List<String>,
        scanDate: String,
        userId: String,
        dataDao: OfflineDataDao
    ) {
        //提交期间先中断扫描
        _isStartScan.value = false

        launchWithLoadingAndCollect({
            val packetRequest = PacketSubmitReq(bagNumber, waybillNo,scanDate)
            PickUpRepository.packetSubmit(packetRequest)
        }, {
            // Only a non-null body with isSuccess set updates the list; otherwise its
            // errorMessage, or an empty string, becomes the prompt.
            onSuccess = { res ->
                if (res != null && res.isSuccess) {
                    val newList = ArrayList<PacketSubmitRes>()
                    _packetDataRecords.value?.let {
                        newList.addAll(it)
                    }
                    //看看是否已经校验过在列表中
                    val find = newList.find {
                        it.bagNumber == res.bagNumber
                    }
                    if (find != null) {
                        newList.remove(find)
                    } else {
                        _sealedBagCountState.value = _sealedBagCountState.value?.plus(1)
                    }
                    newList.add(res)
                    _packetDataRecords.value = newList
                } else {
                    _prompt.value = res?.errorMessage ?: ""
                }
            }
            // On error the bag is stored offline and shown as sealed, the same as a successful
            // submit.
            onError = handleError {
                packetSubmitOffline(
                    bagNumber,
                    userId,
                    waybillNo,
                    scanDate,
                    dataDao
                )
            }
            onFailed = handleFailed {
                _prompt.value = it.message ?: ""
            }
            onDataEmpty = {

            }
            // Runs after the other callbacks, so scanning resumes whatever the outcome was.
            onComplete = {
                _isStartScan.value = true
            }
        })
    }

    /**
     * 使用离线优先方案:提交失败则直接离线提交成功
     */
    fun packetSubmitOffline(
        bagNumber: String,
        userId: String,
        waybillNos: List<String>,
        scanDate: String,
        dataDao: OfflineDataDao
    ) {
        // Saves first and updates the UI afterwards; unlike the online path, it appends without
        // looking for an earlier entry with the same bag number and always raises the sealed
        // count.
        viewModelScope.launch {
            //不论是否上传成功,都先默认成功
            dataDao.saveFormDataPacket(
                bagNumber,
                waybillNos,
                scanDate,
                userId,
                3
            )
            // LiveData.value may only be set on the main thread, so the list, the counter and the
            // toast run on the main dispatcher.
            withContext(dispatcherProvider.main) {
                val newList = ArrayList<PacketSubmitRes>()
                _packetDataRecords.value?.let {
                    newList.addAll(it)
                }
                // Each waybill number becomes a LabelOrderCodes entry so the offline record has
                // the same shape as a server result.
                newList.add(
                    PacketSubmitRes(
                        true,
                        "",
                        bagNumber,
                        waybillNos,
                        labelOrderCodes = waybillNos.map { LabelOrderCodes(it) }
                            .toMutableList()
                    )
                )
                _packetDataRecords.value = newList
                //已封包袋数 +1
                _sealedBagCountState.value = _sealedBagCountState.value?.plus(1)
                ToastUtils.showLong(toLocaleString("S01M01_DR01_119"))
            }
        }
    }

    //根据相关删除
    fun removeScanListByCancel(list: ArrayList<String>?) {
        _currentScanRecords.value?.apply {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // An item is removed when either its scanNumber or its labelOrderCode is in the
                // list, and each removal lowers the scan count by one; a null list removes
                // nothing.
                if (list?.contains(item.scanNumber) == true) {
                    iterator.remove()
                    _scanCountState.value = _scanCountState.value?.minus(1)
                } else if (list?.contains(item.labelOrderCode) == true) {
                    iterator.remove()
                    _scanCountState.value = _scanCountState.value?.minus(1)
                }
            }
            // Reassigns the same list instance that was changed in place, which still notifies
            // observers.
            _currentScanRecords.value = this
            // Once nothing is left, the captured consignee fields are cleared so the next check is
            // not sent with values from the removed scans.
            if (_currentScanRecords.value.isNullOrEmpty()) {
                consigneePhone = ""
                orderType = ""
                isReceive = null
            }
        }
    }

}
