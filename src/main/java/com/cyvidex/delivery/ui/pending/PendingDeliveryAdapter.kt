/*
 * Binds each pending delivery to a list row, choosing the title and count badge by the adapter's
 * groupMethod flag. Every row also shows the address, the distance in km, and a return tag and
 * order-type tags taken from the item's own fields.
 */
package com.cyvidex.delivery.ui.pending

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.delivery.R
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem

class PendingDeliveryAdapter : BaseQuickAdapter<DeliveryListBeanItem, BaseViewHolder>(R.layout.delivery_item_pending_delivery) {

    /**
     * Picks the row mode: 1 titles rows by consignee with the count always shown, and any other
     * value titles them by scan number. Rows already bound keep their old mode until they are
     * bound again.
     */
    var groupMethod = 1
    override fun convert(holder: BaseViewHolder, item: DeliveryListBeanItem) {

        if (groupMethod == 1) {
            holder.setGone(R.id.scan_number_indicator, true)

            holder.setText(R.id.tv_delivery_title, item.consignee)
            holder.setVisible(R.id.tv_num, true)
            holder.setText(R.id.tv_num, "(" + item.num + ")")
        } else {

            holder.setGone(R.id.scan_number_indicator, false)

            holder.setText(R.id.tv_delivery_title, item.scanNumber)
            // The count shows only for scan numbers of type "bag" and is hidden for every other
            // type.
            holder.setVisible(R.id.tv_num, item.scanNumberType =="bag")
            holder.setText(R.id.tv_num, "(" + item.num + ")")
        }
        holder.setText(R.id.tv_address, item.consigneeAddress)
        // The distance is printed as it is with a km suffix, e.g. 2.5 becomes "2.5km".
        holder.setText(R.id.tv_distance,"${item.currentDistance}km")
        //is need return label
        holder.setGone(R.id.tv_return_tag, !item.whetherReturn )

        //the order type is 1200
        holder.setGone(R.id.tag_order_type_1200,item.orderType != "1200")
        //the order type is 100
        holder.setGone(R.id.tag_order_type_100,item.orderType != "100")




    }
}
