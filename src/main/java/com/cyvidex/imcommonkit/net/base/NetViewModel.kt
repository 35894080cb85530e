/*
 * Runs a network request in a coroutine tied to the view model's lifetime and feeds each emitted
 * response into the caller's ResultBuilder configuration. The second variant also flips a loading
 * flag that observers read through loadingState.
 */
package com.cyvidex.imcommonkit.net.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.launchFlow
import com.cyvidex.imcommonkit.net.parse.ResultBuilder
import com.cyvidex.imcommonkit.net.parse.parseData

import kotlinx.coroutines.launch

open class NetViewModel : ViewModel() {

    val _loadingState = MutableLiveData<Boolean>()

    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * 无加载状态
     *
     * @param requestBlock 请求体
     * @param listenerBuilder 结果 [ResultBuilder]
     */
    fun<T> launchAndCollect(
        requestBlock: suspend () -> IMApiResponse<T>?,
        listenerBuilder: ResultBuilder<T>.() -> Unit
    ) {
        // viewModelScope cancels this coroutine when the view model is cleared, so later responses
        // are not parsed.
        viewModelScope.launch {
            launchFlow(requestBlock).collect {
                // parseData applies the caller's listener block to each emitted response.
                it.parseData(listenerBuilder)
            }
        }
    }

    /**
     * 有加载状态
     *
     * @param requestBlock 请求体
     * @param listenerBuilder 结果 [ResultBuilder]
     */
    fun<T> launchWithLoadingAndCollect(
        requestBlock: suspend () -> IMApiResponse<T>?,
        listenerBuilder: ResultBuilder<T>.() -> Unit
    ) {
        viewModelScope.launch {
            // These two callbacks set the loading flag to true and then to false; launchFlow
            // decides when each runs.
            launchFlow(requestBlock, {
                _loadingState.value = true
            }, {
                _loadingState.value = false
            }).collect {
                it.parseData(listenerBuilder)
            }
        }
    }

}
