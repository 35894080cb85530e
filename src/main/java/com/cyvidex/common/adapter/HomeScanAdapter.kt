/*
 * Binds a flat list of HomeScanBean items into the R.layout.w row. resCode goes into the R.id.U
 * text and resID is set as the R.id.l image resource.
 */
package com.cyvidex.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.adapter.model.HomeScanBean

class HomeScanAdapter :
    BaseQuickAdapter<HomeScanBean, BaseViewHolder>(R.layout.w, null) {
    override fun convert(holder: BaseViewHolder, item: HomeScanBean) {
        holder.setText(R.id.U,item.resCode)
        holder.setImageResource(R.id.l,item.resID)
    }
}
