/*
 * Shows the problem waybills of one delivery entry. initView parses the JSON string extra into a
 * DeliveryListBeanItem, puts its count in the header and hands its status list to
 * DeliveryProblemDetailAdapter. Tapping a row routes to the waybill problem detail screen with
 * that row's waybill number and task id. Tapping the child view R.id.u copies the waybill number
 * and shows a toast.
 */
package com.cyvidex.delivery.ui.problem

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryActivityProblemDetailBinding
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/delivery/problemDetail")
class DeliveryProblemDetailActivity : BaseViewBindingActivity<DeliveryActivityProblemDetailBinding, IMBaseViewModel>() {

    override val mViewModel: IMBaseViewModel by viewModel()
    var adapter: DeliveryProblemDetailAdapter = DeliveryProblemDetailAdapter()
    private var listBean: DeliveryListBeanItem? = null
    override fun initView() {
        mBinding.tvTitle.text = toLocaleString("S01M01_DR01_232")
       val list= intent.getStringExtra("KEY_DELIVERY_PROBLEM")
        listBean= JsonUtils.fromJson(list?:"",DeliveryListBeanItem::class.java)
        // If listBean or its num is null, the header reads "(null)", because Kotlin string
        // templates print null as that word.
        mBinding.tvCount.text= "(${listBean?.num})"
        adapter.setList(listBean?.queryDeliveryStatusDTOS)
        mBinding.recyclerView.layoutManager=LinearLayoutManager(this)
        mBinding.recyclerView.adapter=adapter
        // The row position is used as an index into listBean's status list, the same list passed
        // to setList above, so both extras come from the tapped row.
        adapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/delivery/problemWayBillDetail").withString("KEY_DELIVERY_PROBLEM_WAYBILLNO", listBean?.queryDeliveryStatusDTOS?.get(position)?.waybillNo).withString("KEY_DELIVERY_PROBLEM_TASKID", listBean?.queryDeliveryStatusDTOS?.get(position)?.taskId).navigation()
        }
        // The child view id must be registered here, or taps on it never reach the child click
        // listener below.
        adapter.addChildClickViewIds(R.id.u)
        adapter.setOnItemChildClickListener { _, view, position ->
            if(view.id==R.id.u){
                ClipboardUtils.copyText(adapter.data[position].waybillNo)
                ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
            }
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun getViewBinding(): DeliveryActivityProblemDetailBinding {
        return DeliveryActivityProblemDetailBinding.inflate(layoutInflater)
    }
}
