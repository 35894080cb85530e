/*
 * Loads pickup tasks with status "abnormal" for a given problem type and reason, and publishes the
 * list through getProblemTasksSuc. The request runs through launchWithLoadingAndCollect, and its
 * outcome is routed to listener callbacks.
 */
package com.cyvidex.pickup.ui.problem

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.model.PickupTasksReq

class PickupProblemActivityViewModel : IMBaseViewModel() {
    /**
     * Only this view model writes the list; observers read it through the read-only LiveData
     * below.
     */
    protected val _getProblemTasksSuc = MutableLiveData<List<PickUpListResItem>>()
    val getProblemTasksSuc: LiveData<List<PickUpListResItem>> = _getProblemTasksSuc

    fun getProblemPickupTasks(problemType: String, problemReason: String) {
        // The status is fixed, so the callers choose only the problem type and reason.
        val pickupTasksReq = PickupTasksReq(
            taskStatus = "abnormal",
            problemType = problemType,
            problemReason = problemReason
        )
        // A null success response leaves the last list in place. An empty result publishes an
        // empty list, so observers can clear their display.
        launchWithLoadingAndCollect(
            requestBlock = {
                PickUpRepository.getPickUpTasksByStatus(pickupTasksReq)
            },
            listenerBuilder = {
                onSuccess = { response ->
                    response?.let { _getProblemTasksSuc.value = it }
                }
                onError = handleError { }
                onFailed = handleFailed {
                    Log.i("getPickupTasks", it.toString())
                }
                onDataEmpty = {
                    Log.i("getPickupTasks", "empty")
                    _getProblemTasksSuc.value = arrayListOf()
                }
            }
        )
    }
}
