/*
 * Shows each scanned number string in the scan_result_text view of one row. It starts with no
 * items, so callers fill the list later through the adapter's data methods.
 */
package com.cyvidex.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R

/**
 * 扫描结果列表：每行一个已扫描的单号。
 */
class CommonScanResultAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_item_scan_result, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.scan_result_text, item)
    }
}
