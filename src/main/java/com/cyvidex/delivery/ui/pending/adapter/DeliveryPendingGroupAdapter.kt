/*
 * Renders the group picker list, highlighting one row by its stored position and greying out
 * disabled groups. setCheckPosition only stores the index, so the caller must refresh the adapter
 * for the new highlight to show.
 */
package com.cyvidex.delivery.ui.pending.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.delivery.R

class DeliveryPendingGroupAdapter :
    BaseQuickAdapter<GroupItem, BaseViewHolder>(R.layout.delivery_item_pending_group) {
    /**
     * -1 matches no item position, so no row is highlighted until a position is set.
     */
    private var checkedPosition = -1

    fun setCheckPosition(position: Int) {
        this.checkedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: GroupItem) {

        // Compares the stored index with this item's position in the adapter data, so only that
        // row gets the checked background.
        if (checkedPosition == getItemPosition(item)) {
            holder.setBackgroundColor(R.id.layout_group_item, ContextCompat.getColor(context, R.color.color_group_checked))
        } else {
            holder.setBackgroundColor(R.id.layout_group_item, ContextCompat.getColor(context, R.color.color_group_unchecked))
        }
        // A disabled group still shows its name, but in the disabled text color.
        if (item.enable) {

            holder.setTextColor(R.id.tv_group_name, ContextCompat.getColor(context, R.color.color_text_enabled))
        } else {

            holder.setTextColor(R.id.tv_group_name, ContextCompat.getColor(context, R.color.color_text_disabled))
        }
        holder.setText(R.id.tv_group_name, item.name)

    }
}
