/*
 * Shows short or long toasts; show and showLong use the application context from IMApplication so
 * they need no Activity, while showToast takes any context.
 */
package com.cyvidex.imcommonkit.common.utils

import android.content.Context
import android.widget.Toast
import com.cyvidex.imcommonkit.common.IMApplication

/**
 * Toasts shown with the application context.
 */
object ToastUtils {

    @JvmStatic
    fun show(msg: String?) {
        showToast(IMApplication.sAppContext, msg)
    }

    @JvmStatic
    fun showLong(msg: String?) {
        Toast.makeText(IMApplication.sAppContext, msg, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
