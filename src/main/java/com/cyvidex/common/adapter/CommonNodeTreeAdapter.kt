/*
 * Shows a two-level expandable tree of FirstNode parents and SecondNode children. The library
 * flattens expanded nodes into rows and asks getItemType for each row's type. It then hands the
 * row to the provider registered in init whose itemViewType matches.
 */
package com.cyvidex.common.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyvidex.common.adapter.model.FirstNode
import com.cyvidex.common.adapter.model.SecondNode
import com.cyvidex.common.adapter.provider.CommonFirstProvider
import com.cyvidex.common.adapter.provider.CommonSecondProvider

class CommonNodeTreeAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(CommonFirstProvider())
        addNodeProvider(CommonSecondProvider())
    }

    /**
     * The numbers must equal the providers' itemViewType values: 1 for CommonFirstProvider and 2
     * for CommonSecondProvider. Any other node class gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstNode -> 1
            is SecondNode -> 2
            else -> -1
        }
    }
}
