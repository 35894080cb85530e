/*
 * Keeps the Application handed to init and reports from it whether the app is debuggable.
 */
package com.cyvidex.imcommonkit.net.utils

import android.app.Application
import android.content.pm.ApplicationInfo

/**
 * App facts the network layer needs.
 */
object AppUtils {

    private var app: Application? = null

    fun init(context: Application) {
        app = context
    }

    /**
     * True when the app is built debuggable; false before init.
     */
    fun isDebug(): Boolean {
        val info = app?.applicationInfo ?: return false
        // Tests the FLAG_DEBUGGABLE bit of the manifest flags.
        return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
