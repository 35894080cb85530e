/*
 * Holds one observable flag for whether the next-step button can be clicked, exposed as writable
 * LiveData.
 */
package com.cyvidex.pickup.ui.tasks.viewmodel

import androidx.lifecycle.MutableLiveData

import com.cyvidex.imcommonkit.common.base.IMBaseViewModel

class PhotoFragViewModel: IMBaseViewModel() {
    /**
     * 下一步按钮是否可点击
     */
    private val _btnNextCanClick = MutableLiveData<Boolean>()
    val btnNextCanClick: MutableLiveData<Boolean>
        get() = _btnNextCanClick
}
