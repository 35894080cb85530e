/*
 * Centered loading dialog that inflates dialog_loading during construction. It starts cancelable
 * by back press, per DEFAULT_CANCELABLE, but ignores outside touches; showLoading may change the
 * cancelable flag later.
 */
package com.cyvidex.imcommonkit.common.base

import android.app.Activity
import android.app.Dialog
import android.view.Gravity

import com.cyvidex.imcommonkit.common.R

/**
 * loading加载框
 */
class IMLoadingDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {
    companion object{
        const val DEFAULT_CANCELABLE = true
    }

    init {
        setContentView(R.layout.dialog_loading)
        init()
    }

    private fun init() {
        val window = getWindow()
        val attributes = window?.getAttributes()
        attributes?.gravity = Gravity.CENTER
        setCancelable(DEFAULT_CANCELABLE)
        setCanceledOnTouchOutside(false)
    }
}
