/*
 * Binds the leaf rows of the plain tree as item type 2 using layout R.layout.n, setting only the
 * node name into R.id.V. It adds no click handling of its own.
 */
package com.cyvidex.common.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.adapter.model.SecondNode

/**
 * 二级 Provider
 */
class CommonSecondProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.n
    }

    /**
     * The cast relies on the adapter typing only SecondNode rows as 2.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondNode
        helper.setText(R.id.V, entity.name)


    }

}
