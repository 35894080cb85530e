/*
 * Routes analytics calls from one shared object to a FireBaseAnalyticsTracer, supplying the
 * application context that each call needs. init must run first to store that context; until it
 * does, logEvent, login, setUserId, setUserProperty and trackScreens do nothing and report no
 * error.
 */
package com.cyvidex.imcommonkit.statistic

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Tracer 统一中转站
 */
object StatisticTracer : Tracer {
    const val TAG: String = "StatisticTracer"
    /**
     * Set by init from context.applicationContext, so an activity passed to init is not the
     * context that is kept.
     */
    private var applicationContext: Context? = null
    private val fireBaseAnalyticsTracer = FireBaseAnalyticsTracer()

    fun init(context: Context): StatisticTracer {
        this.applicationContext = context.applicationContext
        return this
    }

    /**
     * Tracer 中转站
     */
    fun logEvent(key: String, bundle: Bundle? = null) {
        // Read into a local so that the null check and the call both see the same value of the
        // var.
        val context = applicationContext
        if (context != null) {
            fireBaseAnalyticsTracer.logEvent(context, key, bundle)
        }
    }

    /**
     * Sign in auth event. 登入事件
     */
    fun login(method: String? = null, autoLogin: Boolean) {
        val bundle = Bundle().apply {
            if (method != null) {
                putString(FirebaseAnalytics.Param.METHOD, method)
            }
            // autoLogin is stored as the text "true" or "false", not as a boolean extra.
            putString("v_auto_login", autoLogin.toString())
        }
        logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }


    fun setUserId(userId: String?) {
        val context = applicationContext
        if (context != null) {
            fireBaseAnalyticsTracer.setUserId(context, userId)
        }
    }


    fun setUserProperty(key: String, value: String) {
        val context = applicationContext
        if (context != null) {
            fireBaseAnalyticsTracer.setUserProperty(context, key, value)
        }
    }

    /**
     * Log current screen.
     *
     */
    fun trackScreens(screenName: String, className: String) {
        val context = applicationContext
        if (context != null) {
            fireBaseAnalyticsTracer.trackScreens(context, screenName, className)
        }
    }
}
