/*
 * Holds state for an offline record detail screen: a repository call loads the per-type counts of
 * unsubmitted records into LiveData, and a chosen date string is kept for observers. Each public
 * property points at the same object as its private field.
 */
package com.cyvidex.common.offline.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.config.basedata.OfflineRepository
import com.cyvidex.common.offline.OfflineSubmitResultData
import com.cyvidex.common.offline.singleArgViewModelFactory
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import kotlinx.coroutines.launch

class OfflineRecordDetailViewModel(
    private val offlineRepository: OfflineRepository
) : IMBaseViewModel() {
    companion object {
        /**
         * Passes the constructor reference so the factory can supply the single repository
         * argument.
         */
        val FACTORY = singleArgViewModelFactory(::OfflineRecordDetailViewModel)
    }

    private val _scanRecordNotSubmitCount = MutableLiveData<List<Int>>()
    var scanRecordNotSubmitCount: MutableLiveData<List<Int>> = _scanRecordNotSubmitCount

    private val _submitResult = MutableLiveData<OfflineSubmitResultData>()
    var submitResult: MutableLiveData<OfflineSubmitResultData> = _submitResult

    /** 用户选中的时间 */
    private val _dateSelected = MutableLiveData<String>()
    val dateSelected: MutableLiveData<String> = _dateSelected

    fun getNotUploadedScanCount(userId: String) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared; the
        // count is set only after the repository call returns.
        viewModelScope.launch {
            _scanRecordNotSubmitCount.value =
                offlineRepository.getRecordCountNotSubmitByType(userId)
        }
    }

    fun selectDate(date: String) {
        // Assigning value directly means selectDate must be called on the main thread.
        _dateSelected.value = date
    }

}
