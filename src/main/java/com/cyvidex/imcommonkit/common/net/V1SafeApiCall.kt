/*
 * Wraps a suspending v1 request so the caller always gets a Result back instead of a throw.
 */
package com.cyvidex.imcommonkit.common.net

import com.cyvidex.imcommonkit.net.v1.response.Result
import java.io.IOException

/**
 * Runs a v1 request; anything it throws comes back as Result.Error carrying [msg], with the
 * thrown exception as the cause.
 */
suspend fun <T> v1SafeApiCall(msg: String, call: suspend () -> Result<T>): Result<T> {
    return try {
        call()
    } catch (e: Exception) {
        // Every Exception lands here, whatever its type.
        Result.Error(IOException(msg, e))
    }
}
