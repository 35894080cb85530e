/*
 * Checks a scanned bag code, first through the pick-up repository and, when that request errors,
 * against a local barcode rule. The view exposes LiveData fields: a prompt text for rejections
 * reported by the server and a success flag for accepted or locally checked codes. checkAwb drives
 * the remote path and checkAwbOffline is its fallback, which can also be called directly.
 */
package com.cyvidex.pickup.ui.packet_scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.common.config.basedata.BarcodeRuleDTO
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.BagNumberCheckReq

class PacketScanActivityViewModel : IMBaseViewModel() {
    private val _isStartScan = MutableLiveData<Boolean>()
    val isStartScan: MutableLiveData<Boolean>
        get() = _isStartScan

    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String>
        get() = _inputType

    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String>
        get() = _prompt

    private val _checkCodeSucceed = MutableLiveData<Boolean>()
    val checkCodeSucceed: MutableLiveData<Boolean>
        get() = _checkCodeSucceed

    fun checkAwb(scanCode: String,barCodeRule: BarcodeRuleDTO?) {
        launchWithLoadingAndCollect({
            PickUpRepository.bagNumberCheck(BagNumberCheckReq(scanCode))
        }) {
            onSuccess = { result ->
                if (result == null || !result.isSuccess) {
                    // A null result or one not marked successful posts its error message, or an
                    // empty prompt when the result itself is null; the success flag is left
                    // unchanged.
                    _prompt.value = result?.errorMessage ?: ""
                } else {
                    // isSuccess is always true in this branch, so only true is ever posted from
                    // the remote path.
                    _checkCodeSucceed.value = result.isSuccess
                }
            }
            // on request error, validate locally against the barcode rule
            onError = handleError {
                checkAwbOffline(scanCode,barCodeRule)
            }
            // Failed and empty outcomes add no handling here, so neither the prompt nor the flag
            // changes.
            onFailed = handleFailed {
            }
            onDataEmpty = {
            }
        }
    }

    fun checkAwbOffline(
        scanCode: String,
        barCodeRule: BarcodeRuleDTO?
    ) {
        // With no rule any code is accepted. With min 8, max 12 and no letters, "12345678" passes,
        // while "1234567A" fails the digit pattern.
        barCodeRule?.let {
            val result = if (it.supportLetter) {
                scanCode.matches(Regex("[a-zA-Z0-9]*"))
            } else {
                scanCode.matches(Regex("[0-9]*"))
            }
            // Both length bounds are inclusive.
            _checkCodeSucceed.value =
                scanCode.length >= it.minLength && scanCode.length <= it.maxLength && result
        } ?:let {
            _checkCodeSucceed.value = true
        }
    }
}
