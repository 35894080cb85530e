/*
 * Binds a PickupCompleteFirstNode into a first-level row of a node-based list by setting its name
 * and date. A node with children shows a rotatable arrow, and a node without children shows its
 * label in brackets instead. The arrow's angle is read from the node's expanded flag, so each bind
 * shows the current expand state.
 */
package com.cyvidex.pickup.ui.complete.adapter.provider

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.pickup.R
import com.cyvidex.pickup.ui.complete.model.PickupCompleteFirstNode

class PickupCompletedFirstProvider : BaseNodeProvider() {
    /**
     * Type 1 pairs this provider with first-level rows, while the second-level provider uses 2.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.f_pickup_completed_tasks_first_item
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item.run {
            val firstNode = item as PickupCompleteFirstNode
            helper.setText(
                R.id.tv_tasks_first_item,
                firstNode.name
            )
            helper.setText(
                R.id.tv_tasks_pickup_date,
                firstNode.date
            )
            val sizeChildNodes = firstNode.childNodes.size
            // The label is cleared first so a recycled holder keeps no label from an earlier row,
            // which means a row with children never shows a label.
            helper.setText(R.id.tv_tasks_label, "")
            if (sizeChildNodes > 0) {
                helper.setVisible(R.id.iv_tasks_first_angle, true)
                setArrowSpin(helper, firstNode, false)
            } else {
                // An empty label leaves the label view blank.
                if (firstNode.label.isNotEmpty()){
                    helper.setText(
                        R.id.tv_tasks_label,
                        "(${firstNode.label})"
                    )
                }
                helper.setVisible(R.id.iv_tasks_first_angle, false)
            }
        }
    }

    private fun setArrowSpin(
        helper: BaseViewHolder,
        data: PickupCompleteFirstNode,
        isAnimate: Boolean
    ) {
        val view: ImageView = helper.getView(R.id.iv_tasks_first_angle)
        // Expanded rows point the arrow at 0 degrees and collapsed rows turn it to -90.
        if (data.isExpanded) {
            view.rotation = 0.0f
        } else {
            view.rotation = -90.0f
        }
    }
}
