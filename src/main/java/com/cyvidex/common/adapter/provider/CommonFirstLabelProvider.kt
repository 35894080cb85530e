/*
 * Renders and toggles the parent rows of the label tree. convert picks one of two row states. A
 * parent with children shows the R.id.s arrow and hides R.id.a0. A childless parent hides the
 * arrow and shows "(label)" in R.id.a0 when the label is non-empty. The arrow angle is reset from
 * isExpanded on every bind. onClick expands or collapses a row only when the node has children.
 */
package com.cyvidex.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.adapter.model.FirstNodeLabel

/**
 * 一级 Provider
 */
class CommonFirstLabelProvider : BaseNodeProvider() {

    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.k
    }

    /**
     * The cast relies on the adapter sending only type-1 rows here, and the label adapter types
     * only FirstNodeLabel as 1.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FirstNodeLabel
        helper.setText(R.id.V, entity.name)
        val childNodes = entity.childNodes
        // Each branch sets visibility explicitly because row views are recycled. For example, a
        // view first bound to a parent with children and then to a childless one must lose its
        // arrow.
        if(childNodes !=null && childNodes.isNotEmpty()){
            if (childNodes.size > 0) {
                helper.setVisible(R.id.s, true)
                helper.setVisible(R.id.a0, false)
                setArrowSpin(helper, entity, false)
            } else {
                helper.setVisible(R.id.s, false)
                // A null label counts as length 0, so nothing is shown for it.
                if(entity.label?.length?: 0 > 0){
                    helper.setVisible(R.id.a0, true)
                    helper.setText(R.id.a0,"(${entity.label})")
                }
            }
        }else{
            helper.setVisible(R.id.s, false)
            // Label view is shown for a non-empty label and hidden otherwise.
            if(entity.label?.length?: 0 > 0){
                helper.setVisible(R.id.a0, true)
                helper.setText(R.id.a0,"(${entity.label})")
            } else {
                helper.setVisible(R.id.a0, false)
                helper.setText(R.id.a0, "")
            }
        }

    }

    /**
     * super.onClick runs first. A node with, say, 3 children is then toggled by
     * expandOrCollapse(position), while null or 0 children leaves the row as it is.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val entity = data.childNode

        if ((entity?.size ?: 0) > 0) {
            getAdapter()?.expandOrCollapse(position)
        }
    }


    /**
     * An expanded node points the arrow at 0 degrees and a collapsed one at -90 degrees.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: FirstNodeLabel, animate: Boolean) {
        val imageView = helper.getView<ImageView>(R.id.s)
        if (data.isExpanded) {
            imageView.rotation = 0f
        } else {
            imageView.rotation = -90f
        }
    }

}
