/*
 * A leaf entry in a BaseNode tree, carrying one scan number with its type and label code.
 */
package com.cyvidex.delivery.model.outfordelivery

import com.chad.library.adapter.base.entity.node.BaseNode

class ChildQueryAssignResultDTOSX(val childQueryAssignResultDTOS: Any,
                                  val labelOrderCode: String,
                                  val scanNumber: String,
                                  val scanNumberType: String) : BaseNode() {

    /**
     * Returning null marks this node as having no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

}
