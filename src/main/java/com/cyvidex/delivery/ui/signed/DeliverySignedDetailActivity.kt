/*
 * Shows a signed delivery's status entries as an expandable list. The entry arrives as JSON in the
 * launching intent. initView parses it into item and sets up the list and click handling, then
 * initData turns its status records into adapter nodes. Because initData reads item, and only
 * initView assigns it, initView must run first. A tap either expands or collapses a bag's waybill
 * children or routes to the waybill detail screen.
 */
package com.cyvidex.delivery.ui.signed

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.databinding.DeliveryActivityCompletedDetailBinding
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.delivery.ui.adapter.DeliverySignedListAdapter
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteFirstNode
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteSecondNode
import com.cyvidex.imcommonkit_util.util.GsonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/delivery/completeDetail")
class DeliverySignedDetailActivity :
    BaseViewBindingActivity<DeliveryActivityCompletedDetailBinding, DeliverySignedDetailViewModel>() {
    /**
     * Assigned from the intent JSON in initView. Because it is lateinit, reading it before that
     * assignment throws.
     */
    lateinit var item: DeliveryListBeanItem
    override val mViewModel by viewModel<DeliverySignedDetailViewModel>()
    /**
     * initData fills this adapter and the click handler reads its data by position, so both work
     * on the same list.
     */
    private val mAdapter = DeliverySignedListAdapter()
    override fun initData() {
        if (item != null) {
            val queryDeliveryStatusDTOS = item.queryDeliveryStatusDTOS
                // Bags carry their waybills as child nodes; other entries have none
                val data = queryDeliveryStatusDTOS.map { dtos ->
                    if (dtos.scanNumberType == "bag") {
                        // A bag node gets an empty label code and a false return flag. A null
                        // waybill list becomes an empty child list. For example, a bag with three
                        // waybills gets three children, while a bag with a null list gets zero and
                        // is treated as a leaf when tapped.
                        DeliveryCompleteFirstNode(
                            dtos.taskNo,
                            dtos.deliveredDate,
                            dtos.taskId,
                            "",
                            dtos.waybillInfoList?.map {
                                DeliveryCompleteSecondNode(
                                    it.waybillNo,
                                    dtos.taskId,
                                    it.deliveredDate,
                                    it.labelOrderCode ?: "",
                                    it.whetherReturn
                                )
                            }?.toMutableList() ?: mutableListOf(),
                            false
                        )

                } else {
                        // Non-bag entries always get an empty child list, so a tap on one goes
                        // straight to navigation.
                        DeliveryCompleteFirstNode(
                            dtos.taskNo,
                            dtos.deliveredDate,
                            dtos.taskId,
                            dtos.labelOrderCode ?: "",
                            mutableListOf(),
                            dtos.whetherReturn
                        )
                    }
                }

        // Replaces the adapter's contents with one first node per status record, in the same order
        // as the records.
        mAdapter.setList(data)
        }
    }

    override fun initView() {
        item =
            GsonUtils.fromJson(intent.getStringExtra("KEY_DELIVERY_PROBLEM"), DeliveryListBeanItem::class.java)
        mBinding.textSubtitle.text = "S01M01_DR01_084".toLocaleString()
        mBinding.textFooter.text = "S01M01_DR01_167".toLocaleString()
        mBinding.textTitle.text = "(${item.num})"
        mBinding.recyclerList.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerList.adapter = mAdapter
        // A bag with waybills expands or collapses; anything else opens the waybill detail
        mAdapter.setOnItemClickListener { _, _, position ->
            val nodeAt = mAdapter.data[position]
            // Position indexes the adapter's current data, so the node's type is checked before
            // its fields are used.
            if (nodeAt is DeliveryCompleteFirstNode) {
                // A first node with zero children, including a bag whose waybill list was null,
                // falls through to navigation instead of expanding.
                if ((nodeAt.childNode?.size ?: 0) > 0) {
                    mAdapter.expandOrCollapse(position)
                } else {
                    ARouter.getInstance().build("/delivery/completeWayBillDetail").withString("KEY_WAYBILL", nodeAt.name).withString("KEY_TASK_ID",nodeAt.taskID).navigation()
                }
            } else if (nodeAt is DeliveryCompleteSecondNode) {
                // A child node carries its parent bag's taskId, because initData builds each child
                // with the enclosing record's taskId.
                ARouter.getInstance().build("/delivery/completeWayBillDetail").withString("KEY_WAYBILL", nodeAt.name).withString("KEY_TASK_ID",nodeAt.taskID).navigation()
            }
        }
    }

    override fun initObserver() {

    }


    override fun getViewBinding(): DeliveryActivityCompletedDetailBinding {
        return DeliveryActivityCompletedDetailBinding.inflate(layoutInflater)
    }
}
