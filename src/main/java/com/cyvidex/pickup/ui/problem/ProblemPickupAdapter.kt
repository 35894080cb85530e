/*
 * Fills each problem pickup row with its task number, problem type and reason, a localized label
 * and the problem date.
 */
package com.cyvidex.pickup.ui.problem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.pickup.R
import com.cyvidex.pickup.model.PickupDataDTOSX

class ProblemPickupAdapter : BaseQuickAdapter<PickupDataDTOSX, BaseViewHolder>(R.layout.J) {

    override fun convert(holder: BaseViewHolder, item: PickupDataDTOSX) {
        holder.setText(R.id.O0, item.taskNo)
        // Type and reason share one view, joined by a slash.
        holder.setText(R.id.x1, item.problemTypeDesc + "/" +item.problemReasonDesc)
        holder.setText(R.id.v1, toLocaleString("S01M01_DR01_031") + " :")
        holder.setText(R.id.u1, item.problemDate)
    }
}
