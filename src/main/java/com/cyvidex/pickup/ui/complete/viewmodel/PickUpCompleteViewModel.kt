/*
 * Loads completed pickup tasks through the repository and exposes them to the screen together with
 * a selected date. getCompletePickupTasks builds a "pickup" request with an optional position and
 * an optional start and end, then runs it with a loading indicator. On success it posts the list,
 * and on empty data it posts an empty list; errors and failures post nothing. selectDate only
 * updates the date LiveData.
 */
package com.cyvidex.pickup.ui.complete.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.model.PickupTasksReq

class PickUpCompleteViewModel : IMBaseViewModel() {
    private val _dateSelected: MutableLiveData<String> = MutableLiveData()
    /**
     * This is exposed as MutableLiveData, so observers can also write the date directly instead of
     * going through selectDate.
     */
    val dateSelected: MutableLiveData<String> get() = _dateSelected

    private val _getCompleteTasksSuc: MutableLiveData<List<PickUpListResItem>> = MutableLiveData()
    val getCompleteTasksSuc : LiveData<List<PickUpListResItem>> get() = _getCompleteTasksSuc

    fun getCompletePickupTasks(
        currentLongitude: Double? = null,
        currentLatitude: Double? = null,
        start: String? = null,
        end: String? = null,
    ){
        val pickUpReq = PickupTasksReq(currentLongitude, currentLatitude, "pickup", start, end)
        launchWithLoadingAndCollect(
            {
                PickUpRepository.getPickUpTasksByStatus(pickUpReq)
            }
        ){
            onSuccess = {
                if (it != null) {
                    // A null result skips this, so the previous list stays in place.
                    _getCompleteTasksSuc.value = it
                }
            }
            onError = handleError { err ->

            }
            onDataEmpty = {
                Log.i("getPickupTasks", "empty")
                _getCompleteTasksSuc.value = emptyList()
            }
            onFailed = handleFailed {
                Log.i("getPickupTasks", it.toString())
            }
        }
    }



    fun selectDate(date: String) {
        _dateSelected.value = date
    }
}
