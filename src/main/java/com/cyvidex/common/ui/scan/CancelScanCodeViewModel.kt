/*
 * Holds scan screen state as LiveData. startScan and checkScan both set the start flag, and
 * checkScan also raises a counter. inputType is exposed but never written here.
 */
package com.cyvidex.common.ui.scan

import androidx.lifecycle.MutableLiveData

import com.cyvidex.imcommonkit.common.base.IMBaseViewModel

class CancelScanCodeViewModel : IMBaseViewModel() {
    private val _isStartScan: MutableLiveData<Boolean> = MutableLiveData()
    val isStartScan: MutableLiveData<Boolean> = _isStartScan

    private val _inputType = MutableLiveData<String>()
    val inputType: MutableLiveData<String> = _inputType

    private val _scanNumber = MutableLiveData<Int>()
    val scanNumber: MutableLiveData<Int> = _scanNumber

    fun startScan() {
        _isStartScan.value = true
    }

    fun checkScan() {
        _isStartScan.value = true
        // Stays null if scanNumber was never set, otherwise 2 becomes 3.
        _scanNumber.value = _scanNumber.value?.plus(1)
    }
}
