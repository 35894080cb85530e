/*
 * Application subclass that stores itself as the process-wide context and starts shared services
 * in a fixed order. attachBaseContext sets sAppContext before onCreate runs, so onCreate can pass
 * it to MMKV and StatisticTracer. AppLifecycleManager is initialised last, then receives the
 * create event and the trim-memory, low-memory and terminate callbacks.
 */
package com.cyvidex.imcommonkit.common

import android.app.Application
import android.content.Context

import com.cyvidex.imcommonkit.applifecycle.api.AppLifecycleManager
import com.cyvidex.imcommonkit.statistic.StatisticTracer
import com.cyvidex.imcommonkit_util.util.Utils
import com.tencent.mmkv.MMKV

open class IMApplication : Application() {
    companion object{
        /**
         * Assigned in attachBaseContext; because it is lateinit, reading it before then throws.
         */
        lateinit var sAppContext: Application
    }

    /**
     * 初始化生命周期管理器，并分发创建事件
     */
    private fun initAppLifecycle() {
        AppLifecycleManager.init()
        AppLifecycleManager.dispatchCreate(this)
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        sAppContext = this
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this) // 初始化Utils
        MMKV.initialize(sAppContext)
        StatisticTracer.init(sAppContext)
        initAppLifecycle() // 初始化AppLifecycleManager
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        AppLifecycleManager.dispatchTrimMemory(level) // 分发内存修剪事件
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLifecycleManager.dispatchLowMemory() // 分发低内存事件
    }

    override fun onTerminate() {
        super.onTerminate()
        AppLifecycleManager.dispatchTerminate() // 分发终止事件
    }
}
