/*
 * Holds a fetched delivery list and a filtered copy as LiveData, and reorders or narrows them on
 * request. getData sends a request through DeliveryRepository under a loading wrapper and stores
 * the result in the full list. filterByCondition rebuilds the filtered list from the full list,
 * and sortByCondition reorders whichever list is in use. sortType and filterType are read only
 * when a result arrives, so they must hold the wanted choices by then for those choices to carry
 * over.
 */
package com.cyvidex.delivery.ui.pending

import androidx.lifecycle.MutableLiveData
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.DeliveryProblemListReq
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBean
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit_util.util.TimeUtils

class DeliveryPendingActivityViewModel : IMBaseViewModel() {

    /**
     * Result of the last successful fetch. Filters read it without changing it, but
     * sortByCondition reorders it when the filtered list is empty.
     */
    private val _deliveryListBean = MutableLiveData<List<DeliveryListBeanItem>>()
    val deliveryListBean: MutableLiveData<List<DeliveryListBeanItem>> = _deliveryListBean

    /**
     * Filtered view of the full list; a null or empty value makes sortByCondition fall back to the
     * full list.
     */
    private val _filterDeliveryListBean = MutableLiveData<List<DeliveryListBeanItem>>()
    val filterDeliveryListBean: MutableLiveData<List<DeliveryListBeanItem>> = _filterDeliveryListBean

    private val _sortType = MutableLiveData<Int>()
    val sortType: MutableLiveData<Int> = _sortType

    private val _filterType = MutableLiveData<Int>()
    val filterType: MutableLiveData<Int> = _filterType

    /** 根据条件排序 */
    fun sortByCondition(sortMethodPosition: Int) {
        // The filtered list is sorted when it has rows, else the full list is. Example: if filter
        // 1 keeps no rows, position 1 sorts the full list instead. Only the chosen list is
        // reassigned, so the other keeps its old order.
        val isNotEmpty = filterDeliveryListBean.value.isNullOrEmpty().not()
        val data = if (isNotEmpty) _filterDeliveryListBean else _deliveryListBean
        // Positions outside 0..3, such as the -1 passed by getData when no choice is set, leave
        // the list untouched.
        when (sortMethodPosition) {
            0 -> {//Longest distance
                data.value = data.value?.sortedByDescending { it.currentDistance }
            }

            1 -> {//Nearest distance
                data.value = data.value?.sortedBy { it.currentDistance }
            }

            2 -> {//Earliest date
                // sortedBy orders null keys first, so items with no deliveryDate lead here and
                // come last in the descending branch.
                data.value = data.value?.sortedBy {
                    it.deliveryDate?.also { date -> TimeUtils.string2Date(date, "yyyy-MM-dd HH:mm:ss") }
                }
            }

            3 -> {//Latest date
                data.value = data.value?.sortedByDescending {
                    it.deliveryDate?.also { date -> TimeUtils.string2Date(date, "yyyy-MM-dd HH:mm:ss") }
                }
            }
        }
    }

    /** 根据条件过滤 */
    fun filterByCondition(filterMethodPosition: Int) {
        // Each branch starts again from the full list, so filters do not stack; any other position
        // keeps the current filtered list.
        when (filterMethodPosition) {
            0 -> {//All
                _filterDeliveryListBean.value = _deliveryListBean.value
            }

            1 -> {
                // A null full list gives a null filtered list.
                _filterDeliveryListBean.value = _deliveryListBean.value?.filter {
                    it.orderType == "1200"
                }
            }

            2 -> {
                _filterDeliveryListBean.value = _deliveryListBean.value?.filter {
                    it.orderType == "100"
                }
            }
        }
    }

    fun getData(
        groupMethod: Int,
        deliveryTaskStatus: String,
        orderType: String,
        problemReason: String,
        problemType: String,
        currentLongitude: Double? = null,
        currentLatitude: Double? = null
    ) {
        // The first lambda builds and sends the request; the second supplies the result callbacks.
        launchWithLoadingAndCollect({
            val req = DeliveryProblemListReq()
            req.groupMethod = groupMethod
            req.deliveryTaskStatus = deliveryTaskStatus
            req.orderType = orderType
            req.problemReason = problemReason
            req.problemType = problemType
            req.currentLongitude = currentLongitude
            req.currentLatitude = currentLatitude
            DeliveryRepository.getProblemList(req)
        }, {
            onSuccess = {
                if (it != null) {
                    _deliveryListBean.value = it
                    // Pending filter and sort choices are reapplied to each new result, the filter
                    // first so that the sort orders the new rows. A missing choice becomes -1,
                    // which changes nothing.
                    filterByCondition(_filterType.value ?: -1)
                    sortByCondition(_sortType.value ?: -1)
                }
            }
            onError = handleError {

            }
            onFailed = handleFailed {

            }
            // Both lists are replaced with a new DeliveryListBean, so rows from an earlier fetch
            // do not remain.
            onDataEmpty = {
                _deliveryListBean.value = DeliveryListBean()
                _filterDeliveryListBean.value = DeliveryListBean()
            }
        })
    }
}
