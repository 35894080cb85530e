/*
 * Fills each row of the pending list from one pickup task, picking the name field and marker views
 * by order type.
 */
package com.cyvidex.pickup.ui.pending.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.pickup.R
import com.cyvidex.pickup.model.PickUpListResItem

class PendingPickUpAdapter : BaseQuickAdapter<PickUpListResItem, BaseViewHolder>(R.layout.E) {
    override fun convert(holder: BaseViewHolder, item: PickUpListResItem) {
        // "non-FM" rows show the consignor; every other type shows the seller.
        holder.setText(
            R.id.G0,
            if (item.orderType == "non-FM") item.consignor else item.seller
        )
        holder.setText(R.id.F0, "(" + item.waybillCount + ")")
        holder.setText(R.id.E0, item.address)
        holder.setText(R.id.Y0, "${item.currentDistance}km")

        // An order type other than "FM" or "non-FM" hides both views.
        holder.setVisible(R.id.g1, item.orderType == "non-FM")
        holder.setVisible(R.id.z0, item.orderType == "FM")
    }
}
