/*
 * Queries DeliveryRepository for home summary data and publishes its pending, delivered and
 * problem counts as read-only LiveData; nothing is filled until getPickUpTaskListCount runs.
 */
package com.cyvidex.delivery.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

class DeliveryHomeFragNewViewModel : IMBaseViewModel() {
    /**
     * Private mutable backing field, so only this view model can write the count.
     */
    private val _pendingCount = MutableLiveData<Int?>()
    val pendingCount: LiveData<Int?> = _pendingCount

    private val _completeCount = MutableLiveData<Int?>()
    val completeCount: LiveData<Int?> = _completeCount

    private val _problemCount = MutableLiveData<Int?>()
    val problemCount: LiveData<Int?> = _problemCount
    fun getPickUpTaskListCount() {
        launchWithLoadingAndCollect({
            DeliveryRepository.queryDeliveryHomeData()
        }) {
            // A null response leaves all three counts at their previous values.
            onSuccess = { response ->
                response?.let {
                    _pendingCount.value = response.deliveryCount
                    _completeCount.value = response.deliveredCount
                    _problemCount.value = response.problemCount
                }
            }
            // Error, failure and empty outcomes do nothing, so observers keep the last counts.
            onError = handleError {
            }
            onFailed = handleFailed {
            }
            onDataEmpty = {
            }
        }
    }
}
