/*
 * Sends a request up to maxRetries + 1 times in all, returning the first successful or 4xx
 * response and following 3xx Location headers between attempts. When all attempts end otherwise,
 * it throws the last IOException, or a generic one if none was caught.
 */
package com.cyvidex.common.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val maxRetries: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var responseException: IOException? = null

        // The range is inclusive: maxRetries 2 gives 3 attempts, and a negative value gives none,
        // going straight to the throw.
        for (retryCount in 0..maxRetries) {
            try {
                val response: Response = chain.proceed(request) // 重试请求
                if (response.isSuccessful || response.code in 400..499) {
                    return response
                }
                // 获取之前响应的重定向URL
                if (isRedirect(response.code)) {
                    // The next attempt goes to the Location header; a missing header makes !!
                    // throw NullPointerException, which the IOException catch does not handle.
                    request = request.newBuilder()
                        .url(response.header("Location")!!)
                        .build()
                }
                // Each response that is not returned is closed before the next attempt.
                response.close() // 关闭当前响应以释放资源
            } catch (e: IOException) {
                // Only the latest IOException is kept; earlier ones are replaced.
                responseException = e
            }
        }

        // Reached after other non-success responses too, so the last IOException, or a generic one,
        // is thrown.
        throw (responseException ?: IOException("Unknown exception occurred during retry"))
    }

    // 检查是否是重定向的响应
    private fun isRedirect(statusCode: Int): Boolean {
        return statusCode in 300..399
    }
}
