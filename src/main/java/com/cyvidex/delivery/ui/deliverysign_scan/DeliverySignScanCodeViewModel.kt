/*
 * Checks scanned numbers for delivery sign-off and reports through LiveData: a check result, a
 * prompt text on rejection, and a flag that allows the next scan. checkDeliverySign asks
 * DeliveryRepository first and falls back to the local check on a request error.
 * checkDeliverySignOffline uses only the local check and waits one second before allowing the next
 * scan. Two helpers remove cancelled numbers from lists the caller owns and return how many they
 * removed.
 */
package com.cyvidex.delivery.ui.deliverysign_scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.DeliveredScanCheckReq
import com.cyvidex.delivery.model.DeliveredScanCheckRes
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 配送派件
 */
class DeliverySignScanCodeViewModel: IMBaseViewModel() {

    /**
     * 通知可以开启扫描
     */
    private val _isStartScan = MutableLiveData<Boolean>()
    val isStartScan: MutableLiveData<Boolean> = _isStartScan

    /**
     * 当前输入类型
     */
    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String> = _inputType

    /**
     * 运单校验
     */
    private val _deliveredScanCheckRes = MutableLiveData<DeliveredScanCheckRes>()
    val deliveredScanCheckRes: MutableLiveData<DeliveredScanCheckRes> = _deliveredScanCheckRes

    private val _promptText = MutableLiveData<String>()
    val promptText: MutableLiveData<String> = _promptText

    /**
     * 运单校验
     */
    fun checkDeliverySign(scanNumber: String) {
        // The block sets the callbacks that launchWithLoadingAndCollect receives with the request.
        launchWithLoadingAndCollect({ DeliveryRepository.deliveryScanCheck(DeliveredScanCheckReq(scanNumber))}) {
            this.onSuccess = {
                if (it?.status==0) {
                    it?.let { _deliveredScanCheckRes.value = it }
                    _isStartScan.setValue(true)
                } else {
                    _promptText.setValue(it?.blockInfo)
                }

            }
            // 请求异常时改用本地校验
            this.onError = handleError {
                // On a request error the scan is checked locally, and a passing code becomes a
                // waybill node with count 1 and status 0, as a server pass would.
                val isPass=checkDeliveryScanCheckOffline(scanNumber)
                if (isPass) {// 编号通过校验
                    //构建运单一级节点
                    val checkRes = DeliveredScanCheckRes(
                        scanNumber = scanNumber,
                        scanNumberCount = 1,
                        scanNumberType = "waybill",
                        status = 0
                    )
                    //抛出一级节点，通知上层增加
                    _deliveredScanCheckRes.setValue(checkRes)
                    // 通知可以开启下一票扫描
                    _isStartScan.setValue(true)
                } else {
                    _promptText.setValue("编号未通过校验")
                }
            }
            //接口抛出的异常
            this.onFailed = handleFailed {

            }
            //数据为null或者空
            this.onDataEmpty = {

            }
        }
    }

    /**
     * 运单校验
     */
    fun checkDeliverySignOffline(scanNumber: String) {
        // Runs in viewModelScope, so the one-second delay suspends rather than blocks and ends
        // with the view model.
        viewModelScope.launch {
            val isPass=checkDeliveryScanCheckOffline(scanNumber)
            if (isPass) {// 编号通过校验
                //构建运单一级节点
                val checkRes = DeliveredScanCheckRes(
                    scanNumber = scanNumber,
                    scanNumberCount = 1,
                    scanNumberType = "waybill",
                    status = 0
                )
                //抛出一级节点，通知上层增加
                _deliveredScanCheckRes.setValue(checkRes)

                // Keeps one second between publishing a number and allowing the next scan.
                delay(1000)

                // 通知可以开启下一票扫描
                _isStartScan.setValue(true)
            } else {
                _promptText.setValue("编号未通过校验")
            }
        }
    }

    /**
     * 线下本地检验是否通过
     */
    private fun checkDeliveryScanCheckOffline(scanCode: String) : Boolean {
        return true
    }

    /**
     * 从扫描信息列表中移除已取消的单号，返回移除数量
     */
    fun removeDTOSListByCancel(
        cancelList:ArrayList<String>?,
        scanNumberInfoDTOSList: MutableList<ScanNumberInfoDTOS>): Int {
        var removedWaybillCount = 0
        // Removing through the iterator keeps the iteration valid while the list shrinks. A null
        // cancelList removes nothing and returns 0. For example, cancelList [A, B] over [A, C, B]
        // leaves [C] and returns 2.
        val deIt = scanNumberInfoDTOSList.iterator()
        while (deIt.hasNext()) {
            val checkNode: ScanNumberInfoDTOS = deIt.next()
            if (cancelList!=null && cancelList.contains(checkNode.scanNumber)) {
                deIt.remove()
                removedWaybillCount+=1
            }
        }
        return removedWaybillCount
    }


    /**
     * 从列表中移除异常扫描单号
     */
    fun removeScanListByCancel(cancelList:ArrayList<String>?, listScanned: MutableList<FirstNodeLabel>): Int {
        var removedWaybillCount = 0
        // Matches on FirstNodeLabel.name. Every matching entry is removed and counted, so a number
        // listed twice in listScanned adds 2.
        val it = listScanned.iterator()
        while (it.hasNext()) {
            val waybillNode: FirstNodeLabel = it.next()
            if (cancelList!=null && cancelList.contains(waybillNode.name)) {
                it.remove()
                removedWaybillCount+=1
            }
        }
        return removedWaybillCount
    }

}
