/*
 * Fetches the pickup task counts from PickUpRepository and publishes the waiting, picked-up and
 * problem counts as three read-only LiveData values for the UI to observe. A single call to
 * getPickUpTaskListCount refreshes all three from one result.
 */
package com.cyvidex.pickup.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository

class PickupHomeFragViewModel : IMBaseViewModel(){

    private val _pendingCount = MutableLiveData<Int>()
    val pendingCount: LiveData<Int> get() = _pendingCount

    private val _completeCount = MutableLiveData<Int>()
    val completeCount: LiveData<Int> get() = _completeCount

    private val _problemCount = MutableLiveData<Int>()
    val problemCount: LiveData<Int> get() = _problemCount

    fun getPickUpTaskListCount() {
        launchWithLoadingAndCollect({
            PickUpRepository.getPickUpTaskListCount()
        }) {
            // A null result changes no count. Setting .value directly means this callback has to
            // run on the main thread.
            onSuccess = {
                it?.let {
                    _pendingCount.value = it.waitCount
                    _completeCount.value = it.pickedUpCount
                    _problemCount.value = it.problemCount
                }
            }

            // The error, failure and empty-data handlers set nothing, so observers keep the last
            // counts they received.
            onError = handleError {

            }

            onFailed = handleFailed {

            }

            onDataEmpty = {
            }
        }
    }

}
