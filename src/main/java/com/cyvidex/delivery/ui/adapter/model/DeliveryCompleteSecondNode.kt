/*
 * Leaf delivery list node with the same text fields and return flag; childNode is always null, so
 * it has no children to expand.
 */
package com.cyvidex.delivery.ui.adapter.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class DeliveryCompleteSecondNode(
    val name: String,
    val taskID: String,
    val date: String,
    val label: String,
    val whetherReturn: Boolean = false
) :
    BaseExpandNode() {
    override val childNode: MutableList<BaseNode>? = null
}
