/*
 * Lets a page observe LiveData of IMApiResponse through the ResultBuilder DSL, with each emitted
 * value dispatched by parseData on the main thread.
 */
@file:JvmName("StateLiveDataKt")

package com.cyvidex.imcommonkit.net.parse

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.net.entity.IMApiResponse

/**
 * @Desc  页面livedata订阅化简
 */
@MainThread
fun <T : Any> LiveData<IMApiResponse<T>>.observeState(
    owner: LifecycleOwner,
    listenerBuilder: ResultBuilder<T>.() -> Unit
) {
    // The DSL block is reapplied to a fresh ResultBuilder on every emission.
    this.observe(owner) { apiResponse ->
        apiResponse.parseData(listenerBuilder)
    }
}

/**
 * @Desc  页面livedata订阅化简
 */
@MainThread
fun <T : Any> MutableLiveData<IMApiResponse<T>>.observeState(
    owner: LifecycleOwner,
    listenerBuilder: ResultBuilder<T>.() -> Unit
) {
    // Same dispatch as the LiveData overload.
    this.observe(owner) { apiResponse ->
        apiResponse.parseData(listenerBuilder)
    }
}
