/*
 * Fetches the detail of a delivered waybill from the repository and publishes it to observers as
 * LiveData. The request is built and sent inside the base view model's launchWithLoadingAndCollect
 * block, and its success callback writes the result into the backing field.
 */
package com.cyvidex.delivery.ui.pending.tasks.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.problem.ProblemDetailReq
import com.cyvidex.delivery.model.sign.DeliveredDetailBean
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

class OrderConfirmationFragViewModel : IMBaseViewModel() {

    private val _deliveredDetailBean = MutableLiveData<DeliveredDetailBean>()
    /**
     * Exposes the mutable holder itself, so callers can also set values on it.
     */
    val deliveredDetailBean: MutableLiveData<DeliveredDetailBean> get() = _deliveredDetailBean


    /**
     * Both arguments default to empty strings, so a missing value is sent as an empty string
     * rather than null.
     */
    fun getSignedDetailWaybill(waybillNo: String = "", taskId: String = "") {

        launchWithLoadingAndCollect(
            {
                val req = ProblemDetailReq()
                req.apply {
                    this.waybillNo = waybillNo
                    this.taskId = taskId
                }
                DeliveryRepository.queryDeliveryDetail(req)
            }
        ) {
            onSuccess = { _data ->
                _data?.let {
                    _deliveredDetailBean.value = it
                }
            }
            onError = handleError {

                }
            onFailed = handleFailed {

                }
            onDataEmpty = {

            }
            onDataEmpty = { }
        }
    }
}
