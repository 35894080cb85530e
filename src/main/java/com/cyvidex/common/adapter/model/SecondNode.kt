/*
 * Leaf row of the plain tree holding only a name. Its childNode is always null, so nothing nests
 * under it.
 */
package com.cyvidex.common.adapter.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SecondNode(name: String) : BaseExpandNode() {
    val name: String

    init {
        this.name = name
    }

    override val childNode: MutableList<BaseNode>?
        get() = null

}
