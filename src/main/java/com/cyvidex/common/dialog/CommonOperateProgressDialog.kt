/*
 * Shows a running batch job's progress. The constructor fixes the title and labels. Each
 * setProgress call stores the snapshot, redraws the ring and counts, and shows the dialog the
 * first time. Callers only feed snapshots, and closing is left to code that calls dismiss.
 */
package com.cyvidex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.cyvidex.common.R
import com.cyvidex.common.databinding.CommonBatchOperateProgressBinding
import com.cyvidex.common.model.TaskJobProgress

/**
 * 批量作业进度框：setProgress 刷新进度（已处理数 / 总数）并在未显示时弹出。
 * textView1 标题，textView2 百分比，textView3..8 为总数、成功、失败的标签与数值。
 */
class CommonOperateProgressDialog(activity: Activity, resId: Int) : Dialog(activity, resId) {

    private val viewBinding = CommonBatchOperateProgressBinding.inflate(LayoutInflater.from(context))

    /** The last progress set; null before the first setProgress. */
    var progress: TaskJobProgress? = null
        private set

    init {
        setContentView(viewBinding.root)
        // Polling runs until the job ends, so the user cannot close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        viewBinding.textView1.text = context.getString(R.string.common_operate_processing)
        viewBinding.textView3.text = context.getString(R.string.common_operate_total)
        viewBinding.textView5.text = context.getString(R.string.common_operate_success)
        viewBinding.textView7.text = context.getString(R.string.common_operate_fail)
    }

    fun setProgress(progress: TaskJobProgress) {
        this.progress = progress
        // Failures count as processed. Total 40, success 25 and fail 5 give done 30 and 30 * 100 /
        // 40 = 75, shown as "75%". Integer division truncates, so 1 of 3 shows 33%.
        val done = progress.handleSuccessCount + progress.handleFailCount
        // With no total yet the ring stays empty.
        val percent = if (progress.totalCount > 0) done * 100 / progress.totalCount else 0
        viewBinding.progressBar.setProgress(percent.toFloat())
        viewBinding.textView2.text = "$percent%"
        viewBinding.textView4.text = progress.totalCount.toString()
        viewBinding.textView6.text = progress.handleSuccessCount.toString()
        viewBinding.textView8.text = progress.handleFailCount.toString()
        // Later calls while the dialog is showing only refresh the views.
        if (!isShowing) show()
    }
}
