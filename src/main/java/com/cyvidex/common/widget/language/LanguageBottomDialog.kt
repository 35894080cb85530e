/*
 * Shows a bottom sheet of ResourceLanguage rows; the dialog only displays them and never writes
 * isChoose, so the listener given to setOnClickItemListener decides what changes. Set the listener
 * before setItems, because setItems shows the dialog at once.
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
import com.cyvidex.common.databinding.CommonItemBottomDialogBinding
import com.cyvidex.common.databinding.CommonLanguageBottomDialogBinding
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage

/**
 * 底部语言选择框：setItems 填充语言列表并弹出，当前语言（isChoose）显示为选中。
 */
class LanguageBottomDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    /**
     * Inflated with the dialog's context before init runs, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private val viewBinding = CommonLanguageBottomDialogBinding.inflate(LayoutInflater.from(context))

    private val adapter = object :
        BaseQuickAdapter<ResourceLanguage, BaseViewHolder>(R.layout.common_item_bottom_dialog) {
        // Each row reuses the shared common_item_bottom_dialog layout; isChoose feeds isSelected,
        // so the layout's selected state marks the current language.
        override fun convert(holder: BaseViewHolder, item: ResourceLanguage) {
            val textView = CommonItemBottomDialogBinding.bind(holder.itemView).textView
            textView.text = item.langTypeName
            textView.isSelected = item.isChoose
        }
    }

    init {
        setContentView(viewBinding.root)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Full screen width with wrap-content height, so the sheet at the bottom is only as
            // tall as its rows.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        // The title is resolved once, at construction, from its text key.
        viewBinding.titleView.text = toLocaleString("S01M01_DR01_003")
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
    }

    /** The listener gets the adapter, so it reads and marks the items itself. */
    fun setOnClickItemListener(listener: OnItemClickListener) {
        adapter.setOnItemClickListener(listener)
    }

    /** Replaces the languages and shows the dialog. */
    fun setItems(items: MutableList<ResourceLanguage>) {
        adapter.setList(items)
        show()
    }
}
