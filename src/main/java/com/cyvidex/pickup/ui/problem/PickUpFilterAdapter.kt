/*
 * Binds problem entries into list rows and highlights the one row whose position matches the
 * stored checked index. Rows of type "all" show the problem reason type and a fixed localized
 * label. Every other row shows only its first reason.
 */
package com.cyvidex.pickup.ui.problem

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.config.basedata.ProblemInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.pickup.R

class PickUpFilterAdapter : BaseQuickAdapter<ProblemInfo, BaseViewHolder>(
    R.layout.I
) {

    /**
     * -1 is the initial value before any position is set.
     */
    private var checkedPosition = -1

    /**
     * This only stores the index. Rows repaint with the new highlight when the adapter is notified
     * of a change.
     */
    fun setCheckPosition(position: Int) {
        checkedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: ProblemInfo) {
        // The row's position is looked up from the item, and the result picks one of two color
        // pairs.
        if (checkedPosition == getItemPosition(item)) {
            holder.setBackgroundColor(
                R.id.X,
                ContextCompat.getColor(context, R.color.e)
            )
            holder.setTextColor(
                R.id.Z0,
                ContextCompat.getColor(context, R.color.b)
            )
        } else {
            holder.setBackgroundColor(
                R.id.X,
                ContextCompat.getColor(context, R.color.f)
            )
            holder.setTextColor(
                R.id.Z0,
                ContextCompat.getColor(context, R.color.g)
            )
        }

        if (item.type == "all") {
            holder.setGone(R.id.P1, false)
            holder.setText(R.id.P1, item.problemReasonType)
            holder.setText(R.id.Z0, "S01M01_DR01_077".toLocaleString())
        } else {
            holder.setGone(R.id.P1, true)
            // If reasons is null or empty, the text is set to null.
            holder.setText(R.id.Z0, item.reasons?.getOrNull(0)?.reason)
        }
    }
}
