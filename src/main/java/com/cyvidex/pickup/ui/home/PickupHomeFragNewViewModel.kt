/*
 * Loads the three task counts for the pickup home screen with one repository call and splits the
 * response into separate LiveData values for waiting, picked-up and problem tasks. All three are
 * set only on a non-null success, and on error, failure or empty data none of them change.
 */
package com.cyvidex.pickup.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository

/**
 * @Description 提货首页模块viewModel层
 */
class PickupHomeFragNewViewModel : IMBaseViewModel() {
    /**
     * Filled from the response's waitCount field.
     */
    private val _pendingCount = MutableLiveData<Int>()
    val pendingCount: LiveData<Int>
        get() = _pendingCount

    private val _completeCount = MutableLiveData<Int>()
    val completeCount: LiveData<Int>
        get() = _completeCount

    private val _problemCount = MutableLiveData<Int>()
    val problemCount: LiveData<Int>
        get() = _problemCount

    /**
     * Each call fetches the counts again, and a successful call replaces all three values.
     */
    fun getPickUpTaskListCount() {
        launchWithLoadingAndCollect(
            requestBlock = {
                PickUpRepository.getPickUpTaskListCount()
            },
            listenerBuilder = {
                onSuccess = {
                    it?.let {
                        // Each assignment notifies that LiveData's observers at once, so a
                        // pendingCount observer can run before completeCount and problemCount are
                        // updated.
                        _pendingCount.value = it.waitCount
                        _completeCount.value = it.pickedUpCount
                        _problemCount.value = it.problemCount
                    }
                }
                onError = handleError {  }
                onFailed = handleFailed {  }
                onDataEmpty = {
                }

            }
        )
    }


}
