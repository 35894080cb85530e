/*
 * Holds an observable flag for whether the next button can be clicked; it has no value until
 * something sets one.
 */
package com.cyvidex.delivery.ui.pending.tasks.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel

class PhotoFragViewModel : IMBaseViewModel() {
    private val _btnNextCanClick = MutableLiveData<Boolean>()
    val btnNextCanClick: MutableLiveData<Boolean> get() = _btnNextCanClick
}
