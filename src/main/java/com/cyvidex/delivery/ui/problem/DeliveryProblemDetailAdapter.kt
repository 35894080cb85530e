/*
 * Binds each QueryDeliveryStatusDTOS into one row of layout R.layout.H, showing its waybill
 * number, its problem type and reason, a localized label and the registration date.
 */
package com.cyvidex.delivery.ui.problem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.R
import com.cyvidex.delivery.model.deliveryListdata.QueryDeliveryStatusDTOS

class DeliveryProblemDetailAdapter : BaseQuickAdapter<QueryDeliveryStatusDTOS, BaseViewHolder>(R.layout.H) {
    override fun convert(holder: BaseViewHolder, item: QueryDeliveryStatusDTOS) {
        holder.setText(R.id.B0, item.waybillNo)
        // A null type or reason shows as "null" on its side of the slash.
        holder.setText(R.id.i1, "${item.problemTypeDesc}/${item.problemReasonDesc}")
        holder.setText(R.id.g1, "${toLocaleString("S01M01_DR01_031")} :")
        holder.setText(R.id.f1, item.problemRegistrationDate)
    }
}
