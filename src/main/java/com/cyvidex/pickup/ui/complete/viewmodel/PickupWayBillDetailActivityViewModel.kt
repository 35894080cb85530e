/*
 * Fetches the detail of one pickup waybill through PickUpRepository inside the base view model's
 * loading wrapper, and publishes a non-null result through a read-only LiveData that the screen
 * observes. The error, failure and empty-data handlers here set no value, so observers receive
 * nothing new in those cases.
 */
package com.cyvidex.pickup.ui.complete.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickupWaybillDetailReq
import com.cyvidex.pickup.model.PickupWaybillDetailRes

/**
 * @Description 获取detail状态
 */
class PickupWayBillDetailActivityViewModel:IMBaseViewModel(){

    /**
     * Written only from onSuccess and exposed as getDetailInfoSuc, so outside callers can observe
     * it but not set it.
     */
    private val _getDetailInfoSuc = MutableLiveData<PickupWaybillDetailRes>()
    val  getDetailInfoSuc: LiveData<PickupWaybillDetailRes>
        get() = _getDetailInfoSuc
    /**
     * Each call starts a new request built from wayBill and taskId, and a later success replaces
     * any earlier value.
     */
    fun getWayBillDetail(taskId: String, wayBill:String){

        launchWithLoadingAndCollect(
            requestBlock = {
                PickUpRepository.getWaybillDetail(PickupWaybillDetailReq(waybillNo  = wayBill,taskId = taskId ))
            },
            listenerBuilder = {
                onSuccess = {
                    it?.let { resumePickupTaskRes->
                        _getDetailInfoSuc.value  = resumePickupTaskRes
                    }
                }
                onError = handleError {  }
                onFailed = handleFailed {
                    // On failure the result is only logged under the tag "onFailed", and the
                    // LiveData stays unchanged.
                    Log.i("onFailed", it.toString())

                }
                onDataEmpty = {
                }
            })
    }

}
