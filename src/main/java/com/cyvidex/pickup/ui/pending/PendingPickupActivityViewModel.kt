/*
 * Loads the pickup tasks in "wait" status through the repository and exposes them as read-only
 * LiveData for the screen, which can then re-sort the held list by distance. changeSortAes only
 * sorts what an earlier load has already stored. Each sort assigns a new list, so observers
 * receive it as a fresh value.
 */
package com.cyvidex.pickup.ui.pending

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.model.PickupTasksReq

class PendingPickupActivityViewModel : IMBaseViewModel() {

    private val _getPendingTasksSuc: MutableLiveData<List<PickUpListResItem>> =
        MutableLiveData<List<PickUpListResItem>>()
    val getPendingTasksSuc: LiveData<List<PickUpListResItem>> = _getPendingTasksSuc

    /**
     * With no list loaded yet the value stays null; otherwise true orders distances 5, 2, 9 as 2,
     * 5, 9 and false as 9, 5, 2.
     */
    fun changeSortAes(isAes: Boolean) {
        if (isAes) {
            _getPendingTasksSuc.value =
                _getPendingTasksSuc.value?.sortedWith(compareBy { it.currentDistance })
        } else {
            _getPendingTasksSuc.value =
                _getPendingTasksSuc.value?.sortedWith(compareByDescending { it.currentDistance })
        }
    }

    /**
     * Both coordinates default to null and go into the request unchanged.
     */
    fun getPendingPickupTasks(
        currentLongitude: Double? = null,
        currentLatitude: Double? = null
    ) {
        // Pending ("wait") tasks
        val req = PickupTasksReq(currentLongitude, currentLatitude, "wait")
        launchWithLoadingAndCollect(
            { PickUpRepository.getPickUpTasksByStatus(req) },
            {
                // A null payload leaves the previous list in place instead of clearing it.
                onSuccess = {
                    it?.let { items -> _getPendingTasksSuc.value = items }
                }
                // The error handler is empty, so an error keeps whatever list was last shown.
                onError =
                    handleError {

                    }
                // A failure is only logged and does not change the list.
                onFailed =
                    handleFailed {
                        Log.i(
                            "getPendingPickupTasks",
                            it.toString()
                        )
                    }
                // An empty result empties the list, so tasks handled since the last load go.
                onDataEmpty = {
                    Log.i(
                        "getPendingPickupTasks",
                        "empty"
                    )
                    _getPendingTasksSuc.value = emptyList()
                }
            }
        )
    }

}
