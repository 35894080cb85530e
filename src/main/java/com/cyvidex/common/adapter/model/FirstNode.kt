/*
 * Parent tree node holding a display name and an optional child list. It starts expanded, so its
 * children appear as soon as the adapter gets the data.
 */
package com.cyvidex.common.adapter.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class FirstNode(name: String?, childNode: MutableList<BaseNode>?) : BaseExpandNode() {

    val name: String?

    val childNodes: MutableList<BaseNode>? = childNode

    init {
        this.name = name
        isExpanded = true
    }

    /**
     * The library reads childNode to flatten and expand rows. It returns the same list passed to
     * the constructor, so changing that list changes the children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = childNodes
}
