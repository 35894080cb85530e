/*
 * Polls a batch job's execution result on a single-thread scheduler, mirrors it in a progress
 * dialog and shows a result dialog when the job ends. startProgress or startProgressByOffline
 * chooses the online or offline query. Each tick either ends the job once the expiry window has
 * passed, or queries the repository and hands the parsed data to the main thread. The scheduler,
 * start time and both dialogs are shared state. All three finish paths run the same sequence: stop
 * the scheduler, dismiss the progress dialog, call onFinishListener, then show the result.
 */
package com.cyvidex.common.dialog

import android.app.Activity
import com.cyvidex.common.R
import com.cyvidex.common.CommonRepository
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.model.TaskJobProgress
import com.cyvidex.imcommonkit.net.parse.parseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class CommonBatchOperateProgressMeter(activity: Activity) : KoinComponent {
    private var service: ScheduledExecutorService? = null

    var onFinishListener: ((TaskJobProgress?) -> Unit)? = null
    var onResultDialogDismissListener: (() -> Unit)? = null
    var onUpdateProgressListener: ((TaskJobProgress?) -> Unit)? = null

    private var currentStartJobTime: Long = 0
    private var orderBatchOperateProgressDialog: CommonOperateProgressDialog? = null
    private var orderBatchOperateResultDialog: CommonOperateResultDialog? = null

    /**
     * Both dialogs are built once from the given activity with the same theme, so every later
     * start reuses them.
     */
    init {
        val themeRes = R.style.CommonOperateDialog
        orderBatchOperateProgressDialog = CommonOperateProgressDialog(
            activity = activity,
            resId = themeRes
        )
        orderBatchOperateResultDialog = CommonOperateResultDialog(activity = activity, resId = themeRes)
    }

    /**
     * Shutdown keeps an already running tick going but cancels later ones; nulling the field lets
     * the next start build a fresh executor.
     */
    private fun destroyScheduleTask() {
        try {
            service?.shutdown()
            service = null
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Returns 0 for null or unparseable text, e.g. "500" gives 500 and "5s" gives 0, so a bad
     * interval falls into the no-polling branch.
     */
    fun toLong(value: String?): Long {
        return try {
            value?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * @param config 异步执行依赖的配置
     * @param isOffline 是否查询离线任务的执行结果
     */
    private fun startScheduleJob(config: CommonBatchOperateProgressConfig, isOffline: Boolean) {
        orderBatchOperateResultDialog?.setOnDismissListener {
            onResultDialogDismissListener?.invoke()
        }
        // Resets the dialog to empty progress with the configured total before any poll result
        // arrives.
        orderBatchOperateProgressDialog?.setProgress(
            TaskJobProgress(
                totalCount = config.totalCount
            )
        )

        // The interval is used as milliseconds; 0 or a missing value skips polling and finishes at
        // once.
        val period = toLong(config.apiConfig.exeCycle)
        if (period > 0) {
            // Stops any earlier polling first, so two schedulers never update the same dialogs.
            destroyScheduleTask()
            service = Executors.newScheduledThreadPool(1)
            currentStartJobTime = System.currentTimeMillis()
            // The first tick runs immediately, and each later tick starts one period after the
            // previous one returns.
            service?.scheduleWithFixedDelay({
                // The window is counted from currentStartJobTime. With exeCycle 1000 and
                // expiresTimes 5000, about five queries run before a tick sees more than 5000 ms
                // elapsed and finishes with the last progress shown.
                if (System.currentTimeMillis()
                    - currentStartJobTime
                    > toLong(config.apiConfig.expiresTimes)
                ) {
                    //倒计时结束
                    GlobalScope.launch(Dispatchers.Main) {
                        // The tick runs on the executor thread, so dialog and listener work is
                        // posted to the main thread.
                        destroyScheduleTask()
                        orderBatchOperateProgressDialog?.dismiss()
                        onFinishListener?.invoke(orderBatchOperateProgressDialog?.progress)
                        orderBatchOperateResultDialog?.showResult(orderBatchOperateProgressDialog?.progress)
                    }
                } else {
                    // Blocks the executor thread until the query returns, so no new tick can start
                    // while a query is in flight.
                    runBlocking {
                        async {
                            val jobId = config.apiConfig.jobId ?: ""
                            val response  = if (!isOffline) {
                                CommonRepository.queryJobExecResult(jobId)
                            } else {
                                CommonRepository.queryOfflineJobExecResult(jobId)
                            }
                            // Only the query is awaited; the main-thread handling is queued and
                            // the tick returns without waiting for it.
                            GlobalScope.launch(Dispatchers.Main) {
                                response.parseData {
                                    onSuccess = {
                                        onUpdateProgressListener?.invoke(response.data)
                                        orderBatchOperateProgressDialog?.setProgress(response.data!!)
                                        response.data?.let { taskProgress ->
                                            //处理状态为2时任务结束
                                            if (taskProgress.handleStatus == 2) {
                                                // Stopping the scheduler here keeps further ticks
                                                // from querying a job that has already finished.
                                                destroyScheduleTask()
                                                orderBatchOperateProgressDialog?.dismiss()
                                                onFinishListener?.invoke(orderBatchOperateProgressDialog?.progress)
                                                orderBatchOperateResultDialog?.showResult(orderBatchOperateProgressDialog?.progress)
                                            }
                                        }
                                    }
                                }
                            }
                        }.await()
                    }
                }
            }, 0, period, TimeUnit.MILLISECONDS)
        } else {
            // Without a usable period, the result dialog shows the initial progress, which has
            // only totalCount set.
            destroyScheduleTask()
            orderBatchOperateProgressDialog?.dismiss()
            onFinishListener?.invoke(orderBatchOperateProgressDialog?.progress)
            orderBatchOperateResultDialog?.showResult(orderBatchOperateProgressDialog?.progress)
        }
    }

    fun startProgress(config: CommonBatchOperateProgressConfig) {
        startScheduleJob(config, false)
    }

    fun startProgressByOffline(config: CommonBatchOperateProgressConfig) {
        startScheduleJob(config, true)
    }

    /**
     * Dialogs are nulled after dismissal, so main-thread callbacks that are still queued skip
     * dialog updates.
     */
    fun destroy() {
        orderBatchOperateProgressDialog?.dismiss()
        orderBatchOperateResultDialog?.dismiss()
        orderBatchOperateProgressDialog = null
        orderBatchOperateResultDialog = null
        destroyScheduleTask()
    }
}
