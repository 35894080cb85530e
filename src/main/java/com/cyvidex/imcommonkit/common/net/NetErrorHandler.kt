/*
 * Turns request failures into user-facing messages. handleHttpError wraps any Throwable in a new
 * Exception whose message is a localized string and whose cause is the original. handleApiError
 * rewrites the message of an IMApiException whose code matches an ApiError entry. handleError and
 * handleFailed wrap an optional callback so it receives the converted value, and with a null
 * callback the returned lambda does nothing. The message strings resolve lazily on first use, so
 * IMApplication.sAppContext must be set by then.
 */
package com.cyvidex.imcommonkit.common.net

import com.google.gson.JsonParseException
import com.cyvidex.imcommonkit.common.IMApplication
import com.cyvidex.imcommonkit.net.R
import com.cyvidex.imcommonkit.net.entity.IMApiException
import retrofit2.HttpException
import kotlinx.coroutines.TimeoutCancellationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 *
 *Describe:  异常事件处理
 */


//------------------------------------错误回调处理---------------------------------

/**
 * 网络错误
 */
internal val NETWORK_ERROR by lazy { IMApplication.sAppContext.getString(R.string.network_error) }

/**
 * 服务器错误
 */
internal val SERVER_ERROR by lazy { IMApplication.sAppContext.getString(R.string.server_error) }


/**
 * 服务器繁忙
 */
internal val SERVER_BUSY by lazy { IMApplication.sAppContext.getString(R.string.server_busy) }

/**
 * 对接口返回的数据进行详细的错误分类
 */
fun IMApiException.handleApiError(): IMApiException {
    // Codes not listed in ApiError leave the exception unchanged, and the same instance is
    // returned rather than a copy.
    ApiError.values().forEach {
        if (it.errorCode == this.code) {
            this.code = it.errorCode
            this.message = it.errorMsg
        }
    }
    return this
}


/**
 * 网络失败-异常处理
 *
 * @param onError 异常后的操作
 *
 */
fun handleError(onError: ((Throwable) -> Unit)? = null): (Throwable) -> Unit = {
    onError.run {
        this?.invoke(it.handleHttpError())
    }
}

/**
 * 网络失败-自定义全局异常处理
 *
 * @param onFailed 异常后的操作
 *
 */
fun handleFailed(onFailed: ((IMApiException) -> Unit)? = null): (IMApiException) -> Unit =
    { it: IMApiException ->
        onFailed.run {
            this?.invoke(it.handleApiError())
        }
    }


/**
 * 将所有的网络异常统一处理
 */
internal fun Throwable.handleHttpError(): Exception {
    return when (this) {
        is UnknownHostException -> {
            Exception(HttpError.HTTP_EXCEPTION_1003.message, this)
        }
        is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> {
            Exception(HttpError.HTTP_EXCEPTION_1002.message, this)
        }
        is HttpException -> {
            // Only 5xx status codes map to the server-error text, as 503 does, while a 404 or 401
            // gets the generic network-error text.
            if (this.code() in 500..599) {
                Exception(HttpError.HTTP_EXCEPTION_1004.message, this)
            } else {
                Exception(NETWORK_ERROR, this)
            }
        }

        is JsonParseException -> {
            Exception(HttpError.HTTP_EXCEPTION_1001.message, this)
        }
        else -> {
            Exception(HttpError.HTTP_EXCEPTION_1000.message, this)
        }
    }
}
