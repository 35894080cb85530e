/*
 * Lazily looks up the running Application by reflectively calling
 * ActivityThread.currentApplication, and caches the result.
 */
package com.cyvidex.imcommonkit.ui.tab.util

import android.annotation.SuppressLint
import android.app.Application

object AppGlobals {
    private var application: Application? = null

    fun get(): Application? {
        if (application == null) {
            try {
                @SuppressLint("PrivateApi") val aClass = Class.forName("android.app.ActivityThread")
                val getApplication = aClass.getMethod("currentApplication")
                application = getApplication.invoke(null) as Application
            } catch (e: Exception) {
                // On failure get returns null and leaves the cache empty, so the next call tries
                // the lookup again.
                e.printStackTrace()
            }
        }
        return application
    }
}
