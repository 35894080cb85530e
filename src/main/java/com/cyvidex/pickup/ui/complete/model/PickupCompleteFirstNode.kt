/*
 * Holds a first-level row's task data and its child rows, and starts expanded so the children show
 * at once.
 */
package com.cyvidex.pickup.ui.complete.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class PickupCompleteFirstNode : BaseExpandNode {
    val childNodes: List<BaseNode>
    val name: String
    val taskID: String
    val label: String
    val date: String

    constructor(
        name: String,
        date: String,
        taskID: String,
        childNodes: List<BaseNode>,
        label: String
    ) {
        this.name = name
        this.date = date
        this.taskID = taskID
        this.childNodes = childNodes
        this.label = label
        isExpanded = true
    }

    override val childNode: MutableList<BaseNode>? get() {
        // Each read returns a new mutable copy, so changes the list makes to that copy leave
        // childNodes unchanged.
        return childNodes.toMutableList()
    }

}
