/*
 * Final summary for a batch job. The constructor sets the labels and a close button. showResult
 * fills the counts from a progress snapshot and shows the dialog. With cancel turned off, the
 * close button is the only way out.
 */
package com.cyvidex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.cyvidex.common.R
import com.cyvidex.common.databinding.CommonBatchOperateResultBinding
import com.cyvidex.common.model.TaskJobProgress
import com.cyvidex.common.resource.toLocaleString

/**
 * 批量作业结果框：总数、成功数、失败数及失败原因，按钮关闭。
 * textView1 标题，textView2..7 为总数、成功、失败的标签与数值，textView8 关闭按钮。
 */
class CommonOperateResultDialog(activity: Activity, resId: Int) : Dialog(activity, resId) {

    private val viewBinding = CommonBatchOperateResultBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        viewBinding.textView1.text = context.getString(R.string.common_operate_result)
        viewBinding.textView2.text = context.getString(R.string.common_operate_total)
        viewBinding.textView4.text = context.getString(R.string.common_operate_success)
        viewBinding.textView6.text = context.getString(R.string.common_operate_fail)
        viewBinding.textView8.text = toLocaleString("S01M01_DR01_080")
        viewBinding.textView8.setOnClickListener { dismiss() }
    }

    /** Shows the counts; each failure is listed under the fail count as "number: message". */
    fun showResult(progress: TaskJobProgress?) {
        // A null progress shows 0 for every count.
        viewBinding.textView3.text = (progress?.totalCount ?: 0).toString()
        viewBinding.textView5.text = (progress?.handleSuccessCount ?: 0).toString()
        // Example: a fail count of 1 and one result with number "A1" and message "timeout" give
        // "1\nA1: timeout". A null number or message prints as empty.
        val reasons = progress?.failResults.orEmpty().map { "${it.number.orEmpty()}: ${it.message.orEmpty()}" }
        viewBinding.textView7.text =
            (listOf((progress?.handleFailCount ?: 0).toString()) + reasons).joinToString("\n")
        show()
    }
}
