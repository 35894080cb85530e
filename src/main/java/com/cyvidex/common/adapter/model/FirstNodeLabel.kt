/*
 * Parent node for the label tree. It is like FirstNode but adds a label string, and its child list
 * defaults to null. A childless parent shows its label instead of an arrow.
 */
package com.cyvidex.common.adapter.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class FirstNodeLabel(name: String?,label: String?, childNode: MutableList<BaseNode>? = null) : BaseExpandNode() {

    val name: String?

    val label: String?

    val childNodes: MutableList<BaseNode>? = childNode

    init {
        this.name = name
        this.label = label
        isExpanded = true
    }

    override val childNode: MutableList<BaseNode>?
        get() = childNodes
}
