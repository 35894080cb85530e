/*
 * A top-level node in a two-level BaseNode tree, holding a scan number's details and its children.
 */
package com.cyvidex.delivery.model.outfordelivery

import com.chad.library.adapter.base.entity.node.BaseNode

class QueryAssignResultDTOS(
    val childQueryAssignResultDTOS: List<ChildQueryAssignResultDTOSX>,
    val labelOrderCode: String,
    val scanNumber: String,
    val scanNumberType: String
) : BaseNode() {

    /**
     * The child list is cast so that it serves as this node's children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = childQueryAssignResultDTOS as MutableList<BaseNode>

}
