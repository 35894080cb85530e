/*
 * Loads the problem-item list from DeliveryRepository and publishes it through deliveryListBean
 * for the screen to observe. getData copies its five filter arguments into a
 * DeliveryProblemListReq and runs the request with launchWithLoadingAndCollect. A non-null success
 * result replaces the LiveData value, and an empty result posts an empty DeliveryListBean so
 * observers can clear their list. Errors and failures go to handleError and handleFailed with
 * empty bodies and leave the last value in place.
 */
package com.cyvidex.delivery.ui.problem

import androidx.lifecycle.MutableLiveData
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.DeliveryProblemListReq
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBean
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

/**
 * @Description:  问题件列表 ViewModel
 */
class DeliveryProblemActivityViewModel :IMBaseViewModel(){
    private val _deliveryListBean = MutableLiveData<ArrayList<DeliveryListBeanItem>>()
    /**
     * Exposed as MutableLiveData, so code outside the ViewModel can also set the value.
     */
    val deliveryListBean: MutableLiveData<ArrayList<DeliveryListBeanItem>> = _deliveryListBean

    fun getData (
        groupMethod: Int,
        deliveryTaskStatus: String,
        orderType: String,
        problemReason: String,
        problemType: String
    ){
        // The request object is built inside requestBlock, so it holds the arguments of this call.
        launchWithLoadingAndCollect(
            requestBlock = {
                DeliveryRepository.getProblemList(
                    DeliveryProblemListReq().apply {
                        this.groupMethod = groupMethod
                        this.deliveryTaskStatus = deliveryTaskStatus
                        this.orderType = orderType
                        this.problemReason = problemReason
                        this.problemType = problemType
                    })

            },
            listenerBuilder ={
                onSuccess={
                    it?.let {
                        // A null success result is skipped by let, so observers keep the previous
                        // list.
                        _deliveryListBean.value = it as ArrayList<DeliveryListBeanItem>?
                    }
                }
                onDataEmpty = {

                }
                onError = handleError {

                }
                onFailed = handleFailed {

                }
                onDataEmpty = {

                    _deliveryListBean.value = DeliveryListBean()
                }
            }
        )
    }

}
