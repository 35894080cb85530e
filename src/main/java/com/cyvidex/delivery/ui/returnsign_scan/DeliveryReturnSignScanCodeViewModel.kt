/*
 * Checks a scanned waybill number for a return-sign flow, publishes the outcome through LiveData,
 * and prunes cancelled numbers from scanned lists. returnDeliveredCheck sends the number to the
 * repository. A status of 0 publishes the response, any other status publishes its block text as a
 * prompt, and a network error calls returnDeliveredCheckOffline, which publishes a locally built
 * response and sets isStartScan. The two remove methods share one in-place iterator pattern and
 * differ only in the field they match.
 */
package com.cyvidex.delivery.ui.returnsign_scan

import androidx.lifecycle.MutableLiveData
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.DeliveredScanCheckReq
import com.cyvidex.delivery.model.DeliveredScanCheckRes
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

class DeliveryReturnSignScanCodeViewModel:IMBaseViewModel() {

    private val _isStartScan: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The public property refers to the same object as the backing field, so a value set through
     * either one reaches the same observers.
     */
    val isStartScan: MutableLiveData<Boolean> = _isStartScan

    private val _inputType: MutableLiveData<String> = MutableLiveData()
    val inputType: MutableLiveData<String> = _inputType

    private val _deliveredScanCheckRes: MutableLiveData<DeliveredScanCheckRes> = MutableLiveData()
    val deliveredScanCheckRes: MutableLiveData<DeliveredScanCheckRes> = _deliveredScanCheckRes

    private val _promptText: MutableLiveData<String> = MutableLiveData()
    val promptText: MutableLiveData<String> = _promptText

    /**
     * 校验运单号
     */
    fun returnDeliveredCheck(scanNumber: String) {
        launchWithLoadingAndCollect(
            requestBlock = {
                val deliveredScanCheckReq = DeliveredScanCheckReq(scanNumber)
                DeliveryRepository.returnDeliveredCheck(deliveredScanCheckReq)
            }, listenerBuilder = {
                onSuccess = {
                    when {
                        // A null response makes this comparison false, so it lands in the else
                        // branch, where the prompt is set to null.
                        it?.status == 0 -> {
                            it.let { info->
                                _deliveredScanCheckRes.value = info
                            }
                        }
                        else -> {
                            _promptText.value = it?.blockInfo
                        }
                    }
                }
                // on network error fall back to the offline check
                onError = handleError {
                    returnDeliveredCheckOffline(scanNumber)
                }
                onFailed = handleFailed {

                }
                onDataEmpty = {  }
                onComplete = {  }
            })
    }

    fun returnDeliveredCheckOffline(scanNumber: String) {
        // Positional arguments: the scan number goes fifth, the literal "waybill" seventh and the
        // current time as yyyy-MM-dd HH:mm:ss eleventh; every other argument is null.
        _deliveredScanCheckRes.value = DeliveredScanCheckRes(
            null,
            null,
            null,
            null,
            scanNumber,
            null,
            "waybill",
            null,
            null,
            null,
            DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
            null,
            null,
            null,
            null
        )
        // Only the offline path sets this flag; the online success branch publishes the response
        // without touching it.
        _isStartScan.value = true

    }

    /**
     * Removes matches through the iterator, so the list can shrink during the walk without a
     * ConcurrentModificationException, and returns how many were removed. For example, cancel list
     * [A, C] and names A, B, C leave [B] and return 2; a null cancel list matches nothing and
     * returns 0.
     */
    fun removeScanListByCancel(scanNumListByCancel:ArrayList<String>?,listScanned:MutableList<FirstNodeLabel>):Int{
        var count: Int = 0
        val iterator=listScanned.iterator()
        while (iterator.hasNext()) {
            val f=iterator.next()
            // contains scans the cancel list linearly, so the cost grows with the product of both
            // list sizes, and every element whose name matches is removed, duplicates included.
            if (scanNumListByCancel?.contains(f.name) == true) {
                iterator.remove()
                count++
            }
        }
        return count
    }

    /**
     * Same in-place removal and count as removeScanListByCancel, but it matches on scanNumber;
     * with a null cancel list the list is unchanged and 0 is returned.
     */
    fun removeDTOSListByCancel(scanNumListByCancel:ArrayList<String>?,scanNumberInfoDTOSList:MutableList<ScanNumberInfoDTOS>):Int{
        var count: Int = 0
        val iterator=scanNumberInfoDTOSList.iterator()
        while (iterator.hasNext()) {
            val f=iterator.next()
            if (scanNumListByCancel?.contains(f.scanNumber) == true) {
                iterator.remove()
                count++
            }
        }
        return count
    }

}
