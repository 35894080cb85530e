/*
 * Fetches a filtered delivery problem list through DeliveryRepository and exposes it, with a
 * chosen date string, as LiveData for observers. getData builds a DeliveryProblemListReq from its
 * six arguments inside the request block given to launchWithLoadingAndCollect, and the listener
 * callbacks write the result into the list LiveData. selectDate only stores the date and starts no
 * fetch, so the date for a query reaches the request only through getData's deliveredDateTime
 * argument.
 */
package com.cyvidex.delivery.ui.signed

import androidx.lifecycle.MutableLiveData
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.DeliveryProblemListReq
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBean
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed

class DeliverySignedViewModel(private val dispatcherProvider: CoroutinesDispatcherProvider) : IMBaseViewModel() {
    private val _dateSelected = MutableLiveData<String>()
    val dateSelected: MutableLiveData<String> = _dateSelected

    /**
     * Holds the latest fetched list; a null success payload keeps the previous value, while the
     * empty-data callback replaces it with a new DeliveryListBean.
     */
    private val _deliveryListBean = MutableLiveData<ArrayList<DeliveryListBeanItem>>()
    val deliveryListBean: MutableLiveData<ArrayList<DeliveryListBeanItem>> = _deliveryListBean
    fun getData(
        groupMethod: Int,
        deliveryTaskStatus: String,
        orderType: String,
        problemReason: String,
        problemType: String,
        deliveredDateTime: String
    ) {
        launchWithLoadingAndCollect(
            requestBlock = {
                val req = DeliveryProblemListReq()
                req.also {
                    it.groupMethod=groupMethod
                    it.deliveryTaskStatus=deliveryTaskStatus
                    it.orderType=orderType
                    it.problemReason=problemReason
                    it.problemType=problemType
                    it.deliveredDateTime=deliveredDateTime
                }
                DeliveryRepository.getProblemList(req)
            },
            listenerBuilder = {
                onSuccess = { data ->
                    if(data!= null){
                        _deliveryListBean.value = data
                    }

                }
                onError = handleError { }
                onFailed = handleFailed { }
                onDataEmpty = { }
                onDataEmpty = {
                    _deliveryListBean.value = DeliveryListBean()
                }

            }
        )
    }

    /**
     * Because this uses setValue, it must run on the main thread, and observers get the new date
     * at once.
     */
    fun selectDate(date: String){
        _dateSelected.value = date
    }
}
