/*
 * Adds the same client headers to every request before passing it on: platform, app version and
 * code, device id, the current locale under both locale and lang, the time zone ID and an
 * idempotency request token. Locale and time zone are read again on each call, so a change applies
 * from the next request.
 */
package com.cyvidex.common.interceptor

import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imcommonkit.net.v1.constants.Idempotent

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class CommonHeadersInterceptor(
    private val appVersion: String,
    private val appCode: String,
    private val deviceId: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val currentLocaleString =
            ResourceMessageManager.getInstance().getCurrentLocaleString()

        val originRequest = chain.request()

        // addHeader appends, so a header of the same name already on the request is kept alongside
        // rather than replaced.
        return chain.proceed(
            originRequest.newBuilder()
                .addHeader("Platform", "android")
                .addHeader("appVersion", appVersion)
                .addHeader("appCode", appCode)
                .addHeader("locale", currentLocaleString)
                .addHeader("lang", currentLocaleString)
                .addHeader("client", "REDeliveryApp")
                .addHeader("deviceId", deviceId)
                .addHeader(
                    "timeZone", getCurrentTimeZoneID()
                )
                .addHeader("request-token", Idempotent.requestToken.orEmpty())
                .build()
        )
    }

}
