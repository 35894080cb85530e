/*
 * Binds the second-level rows of the tree: the node name, then the label in parentheses, so label
 * "A" shows as "(A)".
 */
package com.cyvidex.delivery.ui.pending.tasks.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.delivery.R

class DeliverySecondProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.I

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast holds because only SecondNodeLabel nodes map to type 2.
        val entity = item as SecondNodeLabel
        helper.setText(R.id.F0, entity.name)
        // An empty or null label clears P0, so a recycled row shows no stale text.
        if ((entity.label != null && entity.label!!.isNotEmpty())) helper.setText(R.id.P0, "(" + entity.label + ")") else helper.setText(R.id.P0, "")
    }
}
