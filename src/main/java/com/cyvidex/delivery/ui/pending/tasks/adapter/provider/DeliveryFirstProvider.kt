/*
 * Binds the first-level rows of the tree. A row whose node has children shows an arrow, with its
 * rotation set from the expanded state, and hides view u. A leaf row hides the arrow, shows u, and
 * fills P0 with its label in parentheses. A click on a node whose childNode list is non-empty asks
 * the owning adapter to expand or collapse the row at that position.
 */
package com.cyvidex.delivery.ui.pending.tasks.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.delivery.R

class DeliveryFirstProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.E

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws for any other node type, but the adapter routes only FirstNodeLabel
        // nodes to view type 1.
        val entity = item as FirstNodeLabel
        helper.setText(R.id.F0, entity.name)
        if (!entity.childNodes.isNullOrEmpty() && entity.childNodes!!.size > 0) {
            //如果存在下一级
            helper.setVisible(R.id.z, true)
            setArrowSpin(helper, entity, false)
            // Both branches set the arrow and u explicitly, so a recycled holder never keeps the
            // previous row's visibility.
            helper.setGone(R.id.u, true)
        } else {
            helper.setVisible(R.id.z, false)
            helper.setGone(R.id.u, false)
            // The label view is cleared when the label is empty, so a recycled holder does not
            // keep text from an earlier row.
            if (entity.label != null && entity.label!!.isNotEmpty()
            ) helper.setText(R.id.P0, "(" + entity.label + ")") else helper.setText(R.id.P0, "")
        }
    }

    /**
     * Rotation is set directly, with no animation: 0 degrees when expanded and -90 when collapsed.
     */
    private fun setArrowSpin(
        helper: BaseViewHolder,
        data: FirstNodeLabel,
        isAnimate: Boolean
    ) {
        val imageView: ImageView = helper.getView(R.id.z)
        if (data.isExpanded) {
            //展开
            imageView.rotation = 0f
        } else {
            //折叠
            imageView.rotation = -90f
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        // A node with no children, or a null childNode, gets only the base click handling and
        // never toggles.
        if (data.childNode != null && data.childNode!!.size > 0) {
            getAdapter()?.expandOrCollapse(position)
        }
    }


}
