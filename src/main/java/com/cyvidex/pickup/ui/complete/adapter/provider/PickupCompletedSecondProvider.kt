/*
 * Binds a PickupCompleteSecondNode into a second-level row, setting its name, its date and its
 * label in brackets.
 */
package com.cyvidex.pickup.ui.complete.adapter.provider

import android.annotation.SuppressLint
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.pickup.R
import com.cyvidex.pickup.ui.complete.model.PickupCompleteSecondNode

class PickupCompletedSecondProvider : BaseNodeProvider() {
    /**
     * View type 2 keeps these rows apart from first-level rows, which use type 1.
     */
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.f_pickup_completed_tasks_second_item
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity: PickupCompleteSecondNode = item as PickupCompleteSecondNode
        helper.setText(
            R.id.tv_tasks_second_item,
            entity.name
        )
        helper.setText(
            R.id.tv_tasks_pickup_date,
            entity.date
        )
        // An empty label clears the text, so a recycled holder shows no label from an
        // earlier row.
        if (entity.label.isNotEmpty()){
            // A label of "late" displays as "(late)".
            helper.setText(
                R.id.tv_tasks_label,
                "(${entity.label})"
            )
        } else {
            helper.setText(R.id.tv_tasks_label, "")
        }
    }
}
