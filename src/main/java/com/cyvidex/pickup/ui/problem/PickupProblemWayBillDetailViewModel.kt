/*
 * Fetches one waybill's detail through PickUpRepository and exposes it to observers as LiveData;
 * callers invoke getWayBillDetail, then watch getDetailInfoSuc.
 */
package com.cyvidex.pickup.ui.problem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickupWaybillDetailReq
import com.cyvidex.pickup.model.PickupWaybillDetailRes

class PickupProblemWayBillDetailViewModel : IMBaseViewModel() {
    private val _getDetailInfoSuc = MutableLiveData<PickupWaybillDetailRes>()
    val getDetailInfoSuc: LiveData<PickupWaybillDetailRes> = _getDetailInfoSuc

    /**
     * 获取运单详情
     */
    fun getWayBillDetail(taskId: String, wayBill: String) {
        launchWithLoadingAndCollect({
            // The request takes the waybill first and the task id second, the reverse of this
            // method's parameter order.
            PickUpRepository.getWaybillDetail(PickupWaybillDetailReq(wayBill, taskId))
        }) {
            // A null success result is skipped, so the previous value stays.
            onSuccess = {
                it?.let { res ->
                    _getDetailInfoSuc.value = res
                }
            }
            // Errors, failures and empty data post nothing.
            onError = handleError { }
            onFailed = handleFailed { }
            onDataEmpty = { }
        }
    }
}
