/*
 * Shows one completed pickup item, passed in as JSON, as a two-level expandable list of tasks and
 * their waybills. `initView` parses the item, fills the header and wires clicks; `initData` turns
 * the item's `pickupDataDTOS` into `PickupCompleteFirstNode` entries, each holding
 * `PickupCompleteSecondNode` children. Tapping a first node that has children toggles it. Tapping
 * any other node opens the waybill detail route with that node's name and task id.
 */
package com.cyvidex.pickup.ui.complete

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.pickup.databinding.PickupActivityCompletedDetailBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.ui.complete.adapter.PickUpCompletedListAdapter
import com.cyvidex.pickup.ui.complete.model.PickupCompleteFirstNode
import com.cyvidex.pickup.ui.complete.model.PickupCompleteSecondNode
import com.cyvidex.pickup.ui.complete.viewmodel.PickupCompletedDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/completeDetail")
class PickupCompletedDetailActivity:BaseViewBindingActivity<PickupActivityCompletedDetailBinding,PickupCompletedDetailViewModel>() {
    override val mViewModel by viewModel<PickupCompletedDetailViewModel>()
    /**
     * Assigned in `initView`; `initData` reads it, so it must run afterwards or access throws.
     */
    lateinit var item: PickUpListResItem

     private var  mAdapter : PickUpCompletedListAdapter = PickUpCompletedListAdapter()

    override fun getViewBinding(): PickupActivityCompletedDetailBinding {
        return PickupActivityCompletedDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Reads the JSON stored under "KEY_PICKUP_COMPLETE_ITEM" in the launching intent.
        item = GsonUtils.fromJson(intent.getStringExtra("KEY_PICKUP_COMPLETE_ITEM"),PickUpListResItem::class.java)
        mBinding.text2.text =  "S01M01_DR01_084".toLocaleString()
        mBinding.text3.text =  "S01M01_DR01_082".toLocaleString()
        // Shows the item's waybill count in parentheses, e.g. 12 gives "(12)".
        mBinding.text1.text = "(${item.waybillCount})"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener{ adapter, view, position ->
            val node = mAdapter.data[position]
            if (node is PickupCompleteFirstNode){
                // A null child list counts as size 0, so such a node navigates instead of
                // expanding.
                if(node.childNode?.size?:0 >0){
                    mAdapter.expandOrCollapse(position)
                }else{
                    // The node's `name` is sent as "KEY_WAYBILL" and its `taskID` as "KEY_TASK_ID"
                    // to "/pickup/completeWayBillDetail".
                    val v = ARouter.getInstance()
                        .build("/pickup/completeWayBillDetail")
                        .withString("KEY_WAYBILL", node.name)
                        .withString("KEY_TASK_ID", node.taskID)
                    v.navigation()
                }
            }else if (node is PickupCompleteSecondNode){
                // Child nodes always navigate, using the same route and keys as a childless first
                // node.
                val v = ARouter.getInstance()
                    .build("/pickup/completeWayBillDetail")
                    .withString("KEY_WAYBILL", node.name)
                    .withString("KEY_TASK_ID", node.taskID)
                v.navigation()
            }

        }
    }

    override fun initObserver() {
    }


    override fun initData() {
        item.let {
            val nodeList: ArrayList<BaseNode> = arrayListOf()
            // Each DTO yields exactly one first node, in the same order.
            item.pickupDataDTOS.forEachIndexed { index, it ->
                val secondNodeList : ArrayList<BaseNode> = arrayListOf()
                // Only DTOs whose `taskNoType` equals "bag" get children, one per entry in
                // `waybillInfoList`. Every other type gets an empty list, so tapping it navigates.
                if(it.taskNoType == "bag"){
                    it.waybillInfoList?.forEachIndexed { index, it1 ->
                        val labelOrderCode = it1.labelOrderCode?:""
                        secondNodeList.add(
                            PickupCompleteSecondNode(
                                it1.waybillNo,
                                it.taskId,
                                it.pickedUpDate,
                                labelOrderCode
                                )
                        )
                    }
                }
                // A null label order code becomes an empty string, the same as for child nodes.
                val labelOrderCode = it.labelOrderCode?:""
                nodeList.add(
                    PickupCompleteFirstNode(
                        it.taskNo,
                        it.pickedUpDate,
                        it.taskId,
                        secondNodeList,
                        labelOrderCode
                    )
                )
            }
            // Replaces any data the adapter held with the freshly built list.
            mAdapter.setList(nodeList)
        }
    }
}
