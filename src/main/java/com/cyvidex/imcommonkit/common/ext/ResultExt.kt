/*
 * Classifies a failed Result by its exception type: a chromium-net NetworkException counts as
 * network loss, a SocketTimeoutException as a timeout, and any success is false.
 */
package com.cyvidex.imcommonkit.common.ext

import com.cyvidex.imcommonkit.net.v1.response.Result
import org.chromium.net.NetworkException
import java.net.SocketTimeoutException

/**
 * 请求参数是否为网络异常
 */
fun Result<*>.isNetworkLost(): Boolean {
    return this is Result.Error && exception is NetworkException
}

/**
 * 请求参数是否为超时异常
 */
fun Result<*>.isTimeout(): Boolean {
    return this is Result.Error && exception is SocketTimeoutException
}
