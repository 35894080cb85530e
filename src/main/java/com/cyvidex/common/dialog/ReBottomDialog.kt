/*
 * Presents a list of strings pinned to the bottom of the screen. The constructor sets up a
 * full-width bottom window, the list adapter and a cancel button. setItems loads the list and
 * shows it. Item taps go to the registered listener with the tapped text, and the dialog stays
 * open unless the listener dismisses it.
 */
package com.cyvidex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.databinding.CommonBottomDialogBinding
import com.cyvidex.common.databinding.CommonItemBottomDialogBinding
import com.cyvidex.common.resource.toLocaleString

/**
 * 底部文本列表选择框：setItems 填充列表并弹出，点击条目回调 [OnClickItemListener]，按钮取消。
 */
class ReBottomDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    interface OnClickItemListener {
        fun onClickItem(position: Int, data: String, view: View)
    }

    private val viewBinding = CommonBottomDialogBinding.inflate(LayoutInflater.from(context))
    private var onClickItemListener: OnClickItemListener? = null

    private val adapter = object :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_item_bottom_dialog) {
        override fun convert(holder: BaseViewHolder, item: String) {
            CommonItemBottomDialogBinding.bind(holder.itemView).textView.text = item
        }
    }

    init {
        setContentView(viewBinding.root)
        // setLayout comes after setContentView so the window takes full width and content height.
        // With no window the defaults stay.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
        // position indexes the adapter's current data, which is the list last passed to setItems.
        // With no listener the tap does nothing.
        adapter.setOnItemClickListener { _, view, position ->
            onClickItemListener?.onClickItem(position, adapter.data[position], view)
        }
        viewBinding.button.text = toLocaleString("S01M01_DR01_052")
        viewBinding.button.setOnClickListener { dismiss() }
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnClickItemListener(listener: OnClickItemListener?) {
        onClickItemListener = listener
    }

    /** Replaces the items and shows the dialog. */
    fun setItems(items: List<String>) {
        adapter.setList(items)
        show()
    }
}
