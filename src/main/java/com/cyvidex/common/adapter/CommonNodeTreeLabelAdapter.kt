/*
 * Same two-level tree as CommonNodeTreeAdapter, but built from FirstNodeLabel and SecondNodeLabel
 * rows, which carry a label next to the name. Rows typed 1 go to CommonFirstLabelProvider and rows
 * typed 2 go to CommonSecondLabelProvider.
 */
package com.cyvidex.common.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.adapter.provider.CommonFirstLabelProvider
import com.cyvidex.common.adapter.provider.CommonSecondLabelProvider

class CommonNodeTreeLabelAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(CommonFirstLabelProvider())
        addNodeProvider(CommonSecondLabelProvider())
    }

    /**
     * Returns 1 or 2 to match the label providers' itemViewType, and -1 for any other node.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstNodeLabel -> 1
            is SecondNodeLabel -> 2
            else -> -1
        }
    }
}
