/*
 * Binds second-level nodes on layout C: convert casts each item to DeliveryCompleteSecondNode and
 * sets its name, date, bracketed label and o1 visibility. View type 2 keeps it apart from the
 * first-level provider's type 1.
 */
package com.cyvidex.delivery.ui.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R as CommonR
import com.cyvidex.delivery.R
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteSecondNode

class DeliverySignedSecondProvider : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.C

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as DeliveryCompleteSecondNode
        helper.setText(R.id.F0, entity.name)
        helper.setText(R.id.J0, entity.date)
        // An empty label clears the label view, since the holder
        // may be reused.
        if (entity.label.isNotEmpty()) {
            // A label "A" shows as "(A)".
            helper.setText(CommonR.id.a0, "(${entity.label})")
        } else {
            helper.setText(CommonR.id.a0, "")
        }
        // o1 is gone unless whetherReturn is true.
        helper.setGone(R.id.o1, if (entity.whetherReturn) false else true)
    }

    override val itemViewType: Int
        get() = 2

}
