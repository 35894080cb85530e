/*
 * Binds each pickup list item to a row that shows a name, a waybill count in parentheses and an
 * address, with an optional no-task marker.
 */
package com.cyvidex.pickup.ui.complete.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.pickup.R
import com.cyvidex.pickup.model.PickUpListResItem

class CompletePickupAdapter : BaseQuickAdapter<PickUpListResItem, BaseViewHolder>(R.layout.pickup_item_complete_pickup) {
    override fun convert(holder: BaseViewHolder, item: PickUpListResItem) {
        // The consignor is shown when orderType is exactly "non-FM"; any other value, including
        // null, shows the seller.
        holder.setText(
            R.id.tv_pickup_name,
            if (item.orderType == "non-FM") item.consignor else item.seller
        )
        holder.setText(R.id.tv_waybill_count, "(" + item.waybillCount + ")")
        holder.setText(R.id.tv_pickup_address, item.address)
        // The no-task marker shows only when pickupScene equals "noTask"; the extra view is hidden
        // on every row.
        holder.setVisible(R.id.tv_no_task, item.pickupScene == "noTask")
        holder.setVisible(R.id.view_pickup_extra, false)
    }
}
