/*
 * Top-level delivery list node with name, date, task ID, label and a return flag; it starts
 * expanded and uses childNodes as its children.
 */
package com.cyvidex.delivery.ui.adapter.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class DeliveryCompleteFirstNode(
    val name: String,
    val date: String,
    val taskID: String,
    val label: String,
    val childNodes: MutableList<BaseNode>,
    val whetherReturn: Boolean = false
) : BaseExpandNode() {
    init {
        isExpanded = true
    }

    override val childNode: MutableList<BaseNode>?
        get() = childNodes
}
