/*
 * Shows DeliveryListBeanItem rows whose layout depends on groupMethod and listType, which the
 * caller sets before binding and which both default to 1. With groupMethod 1, a row shows the
 * consignee and address and hides x and R. With any other value, it shows the scan number and,
 * unless listType is 2, a problem type/reason line when problemReason is present. Every row then
 * sets v0 to the bracketed count and toggles o1 and S0 from two item flags.
 */
package com.cyvidex.delivery.ui.problem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.delivery.R
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem

class DeliveryProblemAdapter : BaseQuickAdapter<DeliveryListBeanItem, BaseViewHolder>(
    R.layout.delivery_item_problem
) {
    private var groupMethod = 1
    private var listType = 1

    fun setGroupMethod(method: Int) {
        groupMethod = method
    }

    fun setListType(type: Int) {
        listType = type
    }

    override fun convert(holder: BaseViewHolder, item: DeliveryListBeanItem) {
            if (groupMethod == 1){
                holder.setGone(R.id.x,true)
                holder.setGone(R.id.R,true)
                holder.setText(R.id.w0,item.consignee)
                // In this mode v0 is always visible, while the other mode shows it only for scans
                // of type "bag".
                holder.setVisible(R.id.v0,true)
                holder.setText(R.id.u0,item.consigneeAddress)
            }else{
                holder.setGone(R.id.x,false)
                if (!item.problemReason.isNullOrEmpty() && listType != 2){
                    holder.setGone(R.id.R,false)
                    // For example, problemTypeDesc "A" and problemReasonDesc "B" give "A/B". A
                    // null desc is printed as the text "null".
                    holder.setText(R.id.i1,"${item.problemTypeDesc}/${item.problemReasonDesc}")
                    holder.setText(R.id.w1,item.problemRegistrationDate)
                }else{
                    holder.setGone(R.id.R,true)
                }
                holder.setText(R.id.w0,item.scanNumber)
                // setVisible(false) keeps the space of v0, unlike the setGone calls.
                holder.setVisible(R.id.v0,item.scanNumberType == "bag")
                holder.setText(R.id.u0,item.consigneeAddress)
            }

        // This runs after either branch, so with num 3 v0 reads "(3)".
        holder.setText(R.id.v0,"(${item.num})")
        // o1 is hidden when whetherReturn is false, and S0 is hidden when whetherNoTask is false.
        holder.setGone(R.id.o1,! item.whetherReturn)
        holder.setGone(R.id.S0,! item.whetherNoTask)

    }
}
