/*
 * Shows the signed deliveries of one day and lets the user step between days. Dates are picked
 * with the view model's selectDate. The dateSelected observer shows the date and requests that
 * day's delivered list, and the deliveryListBean observer maps the result into adapter nodes.
 */
package com.cyvidex.delivery.ui.signed

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryActivitySignedBinding
import com.cyvidex.delivery.ui.adapter.DeliverySignedListAdapter
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteFirstNode
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 已签收: one day's delivered groups; the arrows step the day, a row opens its detail.
 */
@Route(path = "/delivery/signed")
class DeliverySignedActivity : BaseViewBindingActivity<DeliveryActivitySignedBinding, DeliverySignedViewModel>() {
    override val mViewModel by viewModel<DeliverySignedViewModel>()
    private val mAdapter = DeliverySignedListAdapter()

    override fun getViewBinding() = DeliveryActivitySignedBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.nameText.text = "S01M01_DR01_084".toLocaleString()
        // Both arrows shift the text currently shown in timeText, by -1 for backImage and 1 for
        // closeImage, so stepping always starts from the displayed date in yyyy-MM-dd form.
        mBinding.backImage.setOnClickListener { mViewModel.selectDate(DateUtils.shiftDate(mBinding.timeText.text.toString(), -1, "yyyy-MM-dd")) }
        mBinding.closeImage.setOnClickListener { mViewModel.selectDate(DateUtils.shiftDate(mBinding.timeText.text.toString(), 1, "yyyy-MM-dd")) }
        mBinding.itemList.layoutManager = LinearLayoutManager(this)
        mBinding.itemList.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.delivery_empty_view)
        // position indexes deliveryListBean's current value directly; this relies on the adapter
        // list being mapped from it one-to-one in the same order.
        mAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/delivery/completeDetail")
                .withString("KEY_DELIVERY_PROBLEM", GsonUtils.toJson(mViewModel.deliveryListBean.value!![position])).navigation()
        }
    }

    override fun initData() {
        // The list is loaded from the dateSelected observer, not here.
        mViewModel.selectDate(DateUtils.formatNow("yyyy-MM-dd"))
    }

    override fun initObserver() {
        mViewModel.dateSelected.observe(this) {
            mBinding.timeText.text = it
            // The day is sent as its start time by appending 00:00:00 to the selected date text.
            mViewModel.getData(1, "delivered", "", "", "", "$it 00:00:00")
        }
        mViewModel.deliveryListBean.observe(this) { list ->
            mAdapter.setList(list.map { DeliveryCompleteFirstNode(it.consignee, it.deliveredDate, it.scanNumber, "", mutableListOf(), it.whetherReturn) })
        }
    }
}
