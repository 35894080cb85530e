/*
 * Renders and toggles the parent rows of the plain tree. convert writes the name and shows the
 * R.id.s arrow only when the node has children, turning the arrow to match isExpanded. onClick
 * calls expandOrCollapse only for nodes that have children, so a parent with null or empty
 * children cannot be toggled.
 */
package com.cyvidex.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.adapter.model.FirstNode

/**
 * 一级 Provider
 */
class CommonFirstProvider : BaseNodeProvider() {

    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.j
    }

    /**
     * The cast relies on the adapter typing only FirstNode rows as 1.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FirstNode
        helper.setText(R.id.V, entity.name)
        val childNodes = entity.childNodes
        // Visibility is set in both branches so a recycled view does not keep an arrow from an
        // earlier row.
        if(childNodes !=null && childNodes.isNotEmpty()){
            if (childNodes.size > 0) {
                helper.setVisible(R.id.s, true)
                setArrowSpin(helper, entity, false)
            } else {
                helper.setVisible(R.id.s, false)
            }
        }else{
            helper.setVisible(R.id.s, false)
        }

    }

    /**
     * Children are read through childNode, which for FirstNode returns its childNodes list. An
     * empty list behaves like null, so the row is not toggled.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val entity = data.childNode

        if ((entity?.size ?: 0) > 0) {
            getAdapter()?.expandOrCollapse(position)
        }
    }


    /**
     * The rotation is set on every bind, so after expandOrCollapse rebinds the row, the arrow
     * shows 0 degrees when expanded and -90 degrees when collapsed.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: FirstNode, animate: Boolean) {
        val imageView = helper.getView<ImageView>(R.id.s)
        if (data.isExpanded) {
            imageView.rotation = 0f
        } else {
            imageView.rotation = -90f
        }
    }

}
