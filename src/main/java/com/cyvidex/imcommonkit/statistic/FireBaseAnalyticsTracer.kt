package com.cyvidex.imcommonkit.statistic

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

/**
 * Tracer 适配器，上报firebase
 */
class FireBaseAnalyticsTracer : Tracer {

    /**
     * Tracer 适配器，上报firebase
     */
    fun logEvent(context: Context, key: String, bundle: Bundle? = null) {
        // FirebaseAnalytics.getInstance is looked up on every call, so the caller's context only
        // has to be valid for this call and nothing is held.
        FirebaseAnalytics.getInstance(context).logEvent(key, bundle)
    }

    /**
     * Sets the user ID property.
     *
     * @param userId The user ID associated with the user of this app on this device.
     */
    fun setUserId(context: Context, userId: String?) {
        // A null userId is passed straight to Firebase as given.
        FirebaseAnalytics.getInstance(context).setUserId(userId)
    }

    /**
     * Sets a user property to a given value.
     *
     * @param key The key name of the user property.
     * @param value The value of the user property.
     */
    fun setUserProperty(context: Context, key: String, value: String) {
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value)
    }

    /**
     * Log current screen.
     *
     */
    fun trackScreens(context: Context, screenName: String, className: String) {
        // Screen views go out as a SCREEN_VIEW event carrying SCREEN_NAME and SCREEN_CLASS params,
        // built with the ktx ParametersBuilder.
        FirebaseAnalytics.getInstance(context).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
            }.bundle
        )
    }
}
