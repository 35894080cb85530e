/*
 * Requests a problem waybill's detail from DeliveryRepository through launchWithLoadingAndCollect
 * and publishes a successful result to LiveData that callers observe via getProblemDetailBean. The
 * error, failure and empty callbacks set no value, so observers keep the previous detail.
 */
package com.cyvidex.delivery.ui.problem

import androidx.lifecycle.MutableLiveData
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.problem.ProblemDetailBean
import com.cyvidex.delivery.model.problem.ProblemDetailReq
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

class DeliveryProblemWayBillDetailViewModel : IMBaseViewModel() {

    private val _problemDetailBean = MutableLiveData<ProblemDetailBean>()
    /**
     * Same instance as the backing field, so the getter returns the object that onSuccess writes.
     */
    private val problemDetailBean: MutableLiveData<ProblemDetailBean> = _problemDetailBean

    /**
     * 获取问题件详情
     */
    fun getDetailData(waybillNo: String = "", taskId: String = "") {
        launchWithLoadingAndCollect({
            val problemDetailReq = ProblemDetailReq()
            problemDetailReq.waybillNo = waybillNo
            problemDetailReq.taskId = taskId
            DeliveryRepository.getDetailData(problemDetailReq)
        }, {
            // Assigns through value, so under LiveData rules this must run on the main thread.
            onSuccess = {
                _problemDetailBean.value = it
            }
            onError = handleError {
            }
            onFailed = handleFailed {
            }
            onDataEmpty = {

            }
            onDataEmpty = {

            }
        })

    }

    fun getProblemDetailBean(): MutableLiveData<ProblemDetailBean> {
        return problemDetailBean
    }

}
