/*
 * A one-row step bar: setItems sets a grid with one column per title, and every row bind compares
 * its position with currentStep. Moving a step rebinds all rows; call setItems first, since it is
 * the only place a layout manager is attached.
 */
package com.cyvidex.common.widget.stepview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvidex.common.R
import com.cyvidex.common.databinding.CommonItemBottomDialogBinding
import com.cyvidex.common.databinding.CommonStepRecycleviewBinding

/**
 * 步骤条：一行显示全部步骤标题，当前及之前的步骤显示为选中；nextStep/preStep 前后移动一步。
 */
class CommonStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = CommonStepRecycleviewBinding.inflate(LayoutInflater.from(context), this)
    private var currentStep = 0

    private val adapter = object :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_item_bottom_dialog) {
        override fun convert(holder: BaseViewHolder, item: String) {
            CommonItemBottomDialogBinding.bind(holder.itemView).textView.apply {
                text = item
                // With currentStep 2, rows 0 to 2 show selected and later rows do not.
                isSelected = holder.layoutPosition <= currentStep
            }
        }
    }

    init {
        viewBinding.recyclerView.adapter = adapter
    }

    /** Sets the step titles and goes back to the first step. */
    fun setItems(items: List<String>) {
        currentStep = 0
        // GridLayoutManager rejects a span count below 1, so an empty list still gets one column.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, maxOf(items.size, 1))
        adapter.setList(items)
    }

    /** Stays on the last step. */
    fun nextStep() {
        // With 4 titles the last index is 3, so the step stops there; an empty list gives -1 and
        // the step stays at 0.
        if (currentStep < adapter.data.size - 1) {
            currentStep++
            adapter.notifyDataSetChanged()
        }
    }

    /** Stays on the first step. */
    fun preStep() {
        if (currentStep > 0) {
            currentStep--
            adapter.notifyDataSetChanged()
        }
    }
}
