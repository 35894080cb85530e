/*
 * Shows a two-level tree list by registering one row provider per level. getItemType then maps
 * each node to the view type that its provider declares.
 */
package com.cyvidex.delivery.ui.pending.tasks.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.delivery.ui.pending.tasks.adapter.provider.DeliveryFirstProvider
import com.cyvidex.delivery.ui.pending.tasks.adapter.provider.DeliverySecondProvider

class DeliveryNodeTreeAdapter :
    BaseNodeAdapter() {
    init {
        addNodeProvider(DeliveryFirstProvider())
        addNodeProvider(DeliverySecondProvider())
    }

    /**
     * FirstNodeLabel maps to 1 and SecondNodeLabel to 2, matching the providers' itemViewType
     * values. Any other node gets -1, which no registered provider handles.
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
