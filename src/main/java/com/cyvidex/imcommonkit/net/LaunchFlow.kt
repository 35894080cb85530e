/*
 * Builds a cold flow around one API request; each collection runs the request again, and a
 * collector gets one value: the response, an empty response or an error response.
 */
package com.cyvidex.imcommonkit.net

import com.cyvidex.imcommonkit.net.entity.ApiEmptyResponse
import com.cyvidex.imcommonkit.net.entity.ApiErrorResponse
import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Runs [requestBlock] on the IO dispatcher as a one-value flow: a null response is emitted as
 * empty, a thrown error as an error response. [startCallback] and [completeCallback] run in the
 * collector's context before and after the request.
 */
fun <T> launchFlow(
    requestBlock: suspend () -> IMApiResponse<T>?,
    startCallback: (() -> Unit)? = null,
    completeCallback: (() -> Unit)? = null,
): Flow<IMApiResponse<T>> {
    // flowOn moves only this emit block to IO; onStart, catch and onCompletion sit below it, so
    // the callbacks and the error emit run in the collector's dispatcher.
    return flow<IMApiResponse<T>> {
        emit(requestBlock() ?: ApiEmptyResponse())
    }.flowOn(Dispatchers.IO)
        .onStart { startCallback?.invoke() }
        .catch { e -> emit(ApiErrorResponse(e)) }
        .onCompletion { completeCallback?.invoke() }
}
