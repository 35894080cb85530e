/*
 * Binds the first-level nodes of a collapsible delivery record list. convert casts each item to
 * DeliveryCompleteFirstNode and fills in its name and date. A node with children shows the
 * ImageView z, rotated by its expanded state. A childless node hides z and instead shows its label
 * and the o1 view.
 */
package com.cyvidex.delivery.ui.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R as CommonR
import com.cyvidex.delivery.R
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteFirstNode

/**
 * 配送派件记录 第一层 一级
 */
class DeliverySignedFirstProvider : BaseNodeProvider() {
    private fun setArrowSpin(helper: BaseViewHolder, data: DeliveryCompleteFirstNode, isAnimate: Boolean) {
        val imageView = helper.getView<ImageView>(R.id.z)
        // Expanded nodes sit at 0 degrees and collapsed ones at -90, set on every bind so a reused
        // holder never keeps an old angle.
        if (data.isExpanded) {
            imageView.setRotation(0F)
        } else {
            imageView.setRotation(-90F)
        }
    }

    override val layoutId: Int
        get() = R.layout.B

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as DeliveryCompleteFirstNode
        helper.setText(R.id.F0, entity.name)
        helper.setText(R.id.J0, entity.date)

        if (entity.childNodes.size > 0) {
            helper.setVisible(R.id.z, true)
            setArrowSpin(helper, entity, false)
        } else {
            helper.setVisible(R.id.z, false)
            // A label "A" shows as "(A)", and an empty label clears the text.
            if (entity.label.isNotEmpty()) {
                helper.setText(CommonR.id.a0, "(${entity.label})")
            } else {
                helper.setText(CommonR.id.a0, "")
            }
            // o1 is gone when whetherReturn is false and visible when it is true.
            helper.setGone(R.id.o1, if (entity.whetherReturn) false else true)
        }
    }

    override val itemViewType: Int
        get() = 1

}
