/*
 * Passes requests to the wrapped OkHttp logging interceptor only when CronetUtils finds its
 * annotation on the request's Retrofit method.
 */
package com.cyvidex.imcommonkit.net.interceptor

import com.cyvidex.imcommonkit.net.utils.CronetUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class IMHttpLoggingInterceptor(private val httpLoggingInterceptor: HttpLoggingInterceptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null result means no annotation, so the request proceeds unlogged.
        return if (CronetUtils.getCronetAnnotation(CronetUtils.getRetrofitMethod(request)) != null) {
            httpLoggingInterceptor.intercept(chain)
        } else {
            chain.proceed(request)
        }
    }
}
