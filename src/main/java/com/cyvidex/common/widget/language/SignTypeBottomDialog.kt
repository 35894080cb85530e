/*
 * Bottom sheet listing DeliveredTypeX entries by typeValue; it never writes choose itself, so
 * whatever the click listener changes is what the next bind shows. Register the listener first,
 * since setItems both loads the list and opens the dialog.
 */
package com.cyvidex.common.widget.language

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.config.basedata.DeliveredTypeX
import com.cyvidex.common.databinding.CommonItemBottomDialogBinding
import com.cyvidex.common.databinding.CommonSignTypeBottomDialogBinding
import com.cyvidex.common.resource.toLocaleString

/**
 * 底部签收类型选择框：setItems 填充签收类型并弹出，已选类型（choose）显示为选中。
 */
class SignTypeBottomDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    /**
     * Created with the dialog's context during property initialization, which runs before init, so
     * init can use it.
     */
    private val viewBinding = CommonSignTypeBottomDialogBinding.inflate(LayoutInflater.from(context))

    private val adapter = object :
        BaseQuickAdapter<DeliveredTypeX, BaseViewHolder>(R.layout.common_item_bottom_dialog) {
        // typeValue is the row text, and choose sets the selected state of the shared row layout.
        override fun convert(holder: BaseViewHolder, item: DeliveredTypeX) {
            val textView = CommonItemBottomDialogBinding.bind(holder.itemView).textView
            textView.text = item.typeValue
            textView.isSelected = item.choose
        }
    }

    init {
        setContentView(viewBinding.root)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Width fills the screen and height wraps the rows, anchored at the bottom edge.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        // Title text comes from its key once, when the dialog is built.
        viewBinding.titleView.text = toLocaleString("S01M01_DR01_125")
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
    }

    /** The listener gets the adapter, so it reads and marks the items itself. */
    fun setOnClickItemListener(listener: OnItemClickListener) {
        adapter.setOnItemClickListener(listener)
    }

    /** Replaces the sign types and shows the dialog. */
    fun setItems(items: MutableList<DeliveredTypeX>) {
        adapter.setList(items)
        show()
    }
}
