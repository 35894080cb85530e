/*
 * Runs a one-off background check for an app upgrade and passes any result to AppUpgradeManager.
 * check enqueues a one-time request, and doWork then calls checkUpgrade. checkUpgrade claims the
 * shared isChecking flag, fetches upgrade info on an IO coroutine, and then moves to the main
 * thread to apply it and clear the flag.
 */
package com.cyvidex.imbusinesskit.upgrade.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyvidex.imbusinesskit.upgrade.domain.UpgradeUseCase
import com.cyvidex.imbusinesskit.upgrade.manager.AppUpgradeManager
import com.cyvidex.imcommonkit.net.v1.response.Result as NetResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class CheckVersionUpdateWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

    companion object {
        /**
         * This flag is shared by every worker instance. It is set under the class lock and cleared
         * on the main thread once a fetch finishes, whatever the fetch returned.
         */
        var isChecking: Boolean = false
        fun check(context: Context) {
            WorkManager.getInstance(context.applicationContext).enqueue(
                OneTimeWorkRequest.Builder(CheckVersionUpdateWorker::class.java).build()
            )
        }
    }

    private fun checkUpgrade() {
        // The lock makes the test and the set one step, so two workers running at once start only
        // one fetch.
        synchronized(CheckVersionUpdateWorker::class.java) {
            if (isChecking) return
            isChecking = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            val result = UpgradeUseCase.upgradeInfo()
            // The fetched info is applied on the main thread. Success with null data, or any other
            // result, only clears the flag.
            GlobalScope.launch(Dispatchers.Main) {
                if (result is NetResult.Success) {
                    result.data?.let { item ->
                        AppUpgradeManager.getInstance().upgrade(item)
                    }
                }
                isChecking = false
            }
        }
    }

    override fun doWork(): ListenableWorker.Result {
        checkUpgrade()
        // This returns success at once. The fetch carries on in GlobalScope after the worker has
        // finished.
        return ListenableWorker.Result.success()
    }
}
