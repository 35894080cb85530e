/*
 * Leaf row of the label tree holding a nullable name and label. Its childNode is fixed to null, so
 * no rows nest under it.
 */
package com.cyvidex.common.adapter.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SecondNodeLabel(name: String?,label: String?) : BaseExpandNode() {
    val name: String?
    val label: String?

    init {
        this.name = name
        this.label = label
    }

    override val childNode: MutableList<BaseNode>?
        get() = null

}
