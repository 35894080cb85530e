/*
 * Requests delivered detail for one waybill and task from DeliveryRepository and publishes the
 * result through deliveredDetailBean. launchWithLoadingAndCollect runs the query. Only a non-null
 * success result updates the LiveData, and the error, failure and empty callbacks take no action.
 */
package com.cyvidex.delivery.ui.signed

import androidx.lifecycle.MutableLiveData
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.problem.ProblemDetailReq
import com.cyvidex.delivery.model.sign.DeliveredDetailBean
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

class DeliverySignedDetailViewModel : IMBaseViewModel() {

    private val _deliveredDetailBean = MutableLiveData<DeliveredDetailBean>()
    val deliveredDetailBean: MutableLiveData<DeliveredDetailBean> = _deliveredDetailBean

    /**
     * Either argument defaults to an empty string when the caller omits it.
     */
    fun getSignedDetailWaybill(waybillNo: String = "", taskId: String = "") {
        launchWithLoadingAndCollect({
            DeliveryRepository.queryDeliveredDetail(ProblemDetailReq().apply {
                this.waybillNo = waybillNo
                this.taskId = taskId
            })
        }) {
            onSuccess = {
                if (it != null) {
                    _deliveredDetailBean.value = it
                }
            }
            onError = handleError {

            }
            onFailed = handleFailed {

            }
            onDataEmpty = {

            }
            onDataEmpty = {

            }
        }
    }

}
