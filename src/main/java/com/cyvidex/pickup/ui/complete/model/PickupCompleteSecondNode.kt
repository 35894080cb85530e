/*
 * Holds a second-level row's task data, and it has no children of its own.
 */
package com.cyvidex.pickup.ui.complete.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class PickupCompleteSecondNode : BaseExpandNode {
    val name: String
    val date: String
    val label: String
    val taskID: String

    /**
     * Arguments go in the order name, taskID, date, label, unlike the first-level node, which
     * takes date before taskID.
     */
    constructor(
        name: String,
        taskID: String,
        date: String,
        label: String
    ) {
        this.name = name
        this.date = date
        this.taskID = taskID
        this.label = label
    }

    override val childNode: MutableList<BaseNode>? get() {
        // A null child list gives this row nothing to expand beneath it.
        return null
    }


}
