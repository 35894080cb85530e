/*
 * Shows group-name strings, one per row, and gives the row at the index stored by setCheckPosition
 * a different background on P.
 */
package com.cyvidex.delivery.ui.problem

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.delivery.R

/**
 * @Description: 面板  问题件分组适配器
 */
class DeliveryGroupAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.F
) {
    private var checkedPosition = -1

    fun setCheckPosition(position: Int) {
        checkedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // The position is found by value, so equal strings all resolve to the index of the first
        // one.
        if ( checkedPosition == getItemPosition(item)){
            holder.setBackgroundColor(R.id.P, ContextCompat.getColor(context, R.color.e))
        }else{
            holder.setBackgroundColor(R.id.P, ContextCompat.getColor(context, R.color.f))
        }
        holder.setText(R.id.L0,item)
    }

}
