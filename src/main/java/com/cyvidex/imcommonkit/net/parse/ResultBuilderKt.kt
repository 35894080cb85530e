/*
 * Dispatches an IMApiResponse to the ResultBuilder callback for its subtype, then runs onComplete.
 */
@file:JvmName("ResultBuilderKt")

package com.cyvidex.imcommonkit.net.parse

import com.cyvidex.imcommonkit.net.entity.ApiEmptyResponse
import com.cyvidex.imcommonkit.net.entity.ApiErrorResponse
import com.cyvidex.imcommonkit.net.entity.ApiFailedResponse
import com.cyvidex.imcommonkit.net.entity.ApiSuccessResponse
import com.cyvidex.imcommonkit.net.entity.IMApiResponse

/**
 * DSL
 */
fun <T> IMApiResponse<T>.parseData(listenerBuilder: ResultBuilder<T>.() -> Unit) {
    // also applies the caller's block to a fresh builder; callbacks it leaves unset stay no-ops.
    val resultBuilder = ResultBuilder<T>().also(listenerBuilder)
    when (this) {
        is ApiSuccessResponse -> resultBuilder.onSuccess(response)
        is ApiEmptyResponse -> resultBuilder.onDataEmpty()
        is ApiFailedResponse -> resultBuilder.onFailed(apiException)
        is ApiErrorResponse -> resultBuilder.onError(throwable)
    }
    // Runs after any branch, but is skipped if a branch callback throws.
    resultBuilder.onComplete()
}
