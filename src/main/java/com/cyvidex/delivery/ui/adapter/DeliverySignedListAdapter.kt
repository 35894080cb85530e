/*
 * Shows a two-level expandable delivery list on BaseNodeAdapter. The init block registers one
 * provider per level. getItemType returns 1 for DeliveryCompleteFirstNode and 2 for
 * DeliveryCompleteSecondNode, which lets the library pick the provider. Any other node returns -1.
 */
package com.cyvidex.delivery.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteFirstNode
import com.cyvidex.delivery.ui.adapter.model.DeliveryCompleteSecondNode
import com.cyvidex.delivery.ui.adapter.provider.DeliverySignedFirstProvider
import com.cyvidex.delivery.ui.adapter.provider.DeliverySignedSecondProvider

class DeliverySignedListAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(DeliverySignedFirstProvider())
        addNodeProvider(DeliverySignedSecondProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is DeliveryCompleteFirstNode) {
            1
        } else if (node is DeliveryCompleteSecondNode) {
            2
        } else {
            -1
        }

    }

}
