/*
 * Times each request with a Firebase Performance HTTP metric, recording the URL, method, request
 * payload size and response status code between start and stop.
 */
package com.cyvidex.common.interceptor

import com.google.firebase.perf.FirebasePerformance

import java.io.IOException
import java.net.URI
import java.net.URL

import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor(
    private val firebasePerformance: FirebasePerformance
) : Interceptor {

    private fun getUrlWithoutQuery(url: URL): URL {
        return URI(url.protocol, url.host, url.path, null).toURL()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = getUrlWithoutQuery(request.url.toUrl())

        // A missing body gives 0; a body of unknown length reports -1 from contentLength.
        val requestSize = request.body?.contentLength() ?: 0L

        val metric = firebasePerformance.newHttpMetric(
            url,
            request.method
        )

        metric.setRequestPayloadSize(requestSize)
        metric.start()

        val response = chain.proceed(chain.request())

        metric.setHttpResponseCode(response.code)

        metric.stop()

        return response
    }
}
