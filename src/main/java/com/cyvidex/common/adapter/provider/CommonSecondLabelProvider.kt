package com.cyvidex.common.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.adapter.model.SecondNodeLabel

/**
 * 二级 Provider
 */
class CommonSecondLabelProvider : BaseNodeProvider() {
    /**
     * Must equal the value CommonNodeTreeLabelAdapter returns for SecondNodeLabel.
     */
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.common_item_second_label
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondNodeLabel
        helper.setText(R.id.V, entity.name)
        // Label is set only when non-empty; otherwise the view is cleared,
        // so a recycled row shows no label.
        if(entity.label?.length?: 0 > 0){
            helper.setText(R.id.a0,"(${entity.label})")
        } else {
            helper.setText(R.id.a0, "")
        }

    }

}
