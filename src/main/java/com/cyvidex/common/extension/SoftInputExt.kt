/*
 * Activity and Context helpers that hide or show the soft keyboard through InputMethodManager,
 * printing and swallowing any exception.
 */
package com.cyvidex.common.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * description：隐藏软键盘
 */
fun Activity.hideSoftInput() {
    try {
        (getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            window.decorView.windowToken,
            0
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 显示键盘
 */
fun Context.showSoftInput(view: View) {
    // Unlike hideSoftInput, this uses a hard cast, so a wrong service type throws and is caught
    // below.
    try {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            view,
            0
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
