/*
 * Shows a list of ProblemInfo filter rows, of which at most one is marked as checked by an index
 * the caller stores through setCheckPosition. convert compares that index with each item's
 * position to pick one of two colour pairs. Rows whose type is "all" show problemReasonType in x1
 * and a localized label in L0; other rows hide x1 and show their first reason.
 */
package com.cyvidex.delivery.ui.problem

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.config.basedata.ProblemInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.R

/**
 * @Description: 问题件 筛选问题类型适配器
 */
class DeliveryFilterAdapter : BaseQuickAdapter<ProblemInfo, BaseViewHolder>(
    R.layout.D
) {
    /**
     * -1 starts with no row checked.
     */
    private var checkedPosition = -1

    /**
     * Only stores the index and does not refresh anything, so rows already bound keep their
     * colours until they are bound again.
     */
    fun setCheckPosition(position: Int) {
        checkedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: ProblemInfo) {
        if ( checkedPosition == getItemPosition(item)){
            holder.setBackgroundColor(R.id.P, ContextCompat.getColor(context, R.color.e))
            holder.setTextColor(R.id.L0, ContextCompat.getColor(context, R.color.c))
        }else{
            holder.setBackgroundColor(R.id.P, ContextCompat.getColor(context, R.color.f))
            holder.setTextColor(R.id.L0, ContextCompat.getColor(context, R.color.h))
        }

        if (item.type == "all"){
            holder.setGone(R.id.x1,false)
            holder.setText(R.id.x1,item.problemReasonType)
            holder.setText(R.id.L0,toLocaleString("S01M01_DR01_077"))
        }else{
            holder.setGone(R.id.x1,true)
            // A null or empty reasons list leaves L0 with null text.
            holder.setText(R.id.L0,item.reasons?.firstOrNull()?.reason)
        }
    }

}
