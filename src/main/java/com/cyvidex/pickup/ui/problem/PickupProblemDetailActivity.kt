/*
 * Shows the detail of one pickup problem item that arrives as JSON in the intent: it shows the
 * item's waybill count and lists its pickup data rows. initView parses the item and wires up the
 * list, and initData then fills it, so initView has to have run first. Tapping a row routes to the
 * waybill detail screen with that row's task number and task id, and the copy button copies the
 * row's text and shows a toast.
 */
package com.cyvidex.pickup.ui.problem

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityProblemDetailBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.model.PickupDataDTOSX
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/problemDetail")
class PickupProblemDetailActivity :
    BaseViewBindingActivity<PickupActivityProblemDetailBinding, IMBaseViewModel>() {

    /**
     * Assigned in initView from the intent's JSON, so reading it before that throws.
     */
    lateinit var item: PickUpListResItem

    override val mViewModel: IMBaseViewModel by viewModel<IMBaseViewModel>()

    private val adapter = ProblemPickupAdapter()

    override fun getViewBinding(): PickupActivityProblemDetailBinding {
        return PickupActivityProblemDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        item.apply {
            // The count is wrapped in parentheses, so 5 shows as "(5)".
            mBinding.firstText.text = "($waybillCount)"
            // Hands the adapter a new mutable copy of the item's list.
            adapter.setNewInstance(pickupDataDTOS.toMutableList())
        }
    }

    override fun initView() {
        val json = intent.getStringExtra("KEY_PICKUP_COMPLETE_ITEM")
        // Parsed here rather than in initData because initData reads item.
        item = GsonUtils.fromJson(json, PickUpListResItem::class.java)
        mBinding.secondText.text = toLocaleString("S01M01_DR01_232")
        mBinding.itemList.layoutManager = LinearLayoutManager(this)
        mBinding.itemList.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val dto = adapter.data[position] as PickupDataDTOSX
            ARouter.getInstance().build("/pickup/problemWayBillDetail")
                .withString("KEY_WAYBILL", dto.taskNo)
                .withString("KEY_TASK_ID", dto.taskId)
                .navigation()
        }
        // The child click listener below only gets clicks from views registered here.
        adapter.addChildClickViewIds(R.id.btnCopy)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Copy the row's text to the clipboard
                R.id.btnCopy -> {
                    // Copies the text the row currently displays, not a field of its data object.
                    val data = adapter.getViewByPosition(position, R.id.tvCopyContent) as TextView
                    ClipboardUtils.copyText(data.text)
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
                }
            }
        }
    }

    override fun initObserver() {

    }

}
