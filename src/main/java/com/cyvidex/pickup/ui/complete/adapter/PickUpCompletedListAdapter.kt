/*
 * Renders a two-level list. The init block registers one provider for each node kind. getItemType
 * maps each node's class to an item type, which BaseNodeAdapter uses to choose the provider that
 * draws that row.
 */
package com.cyvidex.pickup.ui.complete.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyvidex.pickup.ui.complete.adapter.provider.PickupCompletedFirstProvider
import com.cyvidex.pickup.ui.complete.adapter.provider.PickupCompletedSecondProvider
import com.cyvidex.pickup.ui.complete.model.PickupCompleteFirstNode
import com.cyvidex.pickup.ui.complete.model.PickupCompleteSecondNode

class PickUpCompletedListAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(PickupCompletedFirstProvider())
        addNodeProvider(PickupCompletedSecondProvider())
    }

    /**
     * The numbers returned here must match the item types the two providers declare, or the
     * adapter cannot dispatch the row.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        if (node is PickupCompleteFirstNode) {
            return 1
        } else if (node is PickupCompleteSecondNode) {
            return 2
        }

        // Any node that is neither a first nor a second node gets -1, for which no provider is
        // registered here.
        return -1
    }
}
