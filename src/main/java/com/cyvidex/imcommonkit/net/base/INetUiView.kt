/*
 * Declares a lifecycle-aware screen contract that can show and hide a loading indicator.
 */
package com.cyvidex.imcommonkit.net.base

import androidx.lifecycle.LifecycleOwner

interface INetUiView : LifecycleOwner {

    /**
     * 显示Loading
     */
    fun showLoading()

    /**
     * 结束Loading
     */
    fun dismissLoading()
}
