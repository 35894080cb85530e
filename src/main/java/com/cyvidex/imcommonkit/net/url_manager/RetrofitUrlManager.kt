/*
 * One shared OkHttp interceptor rewrites request URLs against a domain that can change at run
 * time. with installs the interceptor on a client builder; setGlobalDomain may be called before or
 * after that, because each request reads the current domain as it passes through processRequest.
 * Until a domain is set, requests go out unchanged.
 */
package com.cyvidex.imcommonkit.net.url_manager

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Switches the host of every request at run time: once a global domain is set, each request
 * gets its scheme, host and port, and the domain's path segments go before the request's path.
 */
class RetrofitUrlManager private constructor() {

    /**
     * Volatile so a domain set on one thread is seen by requests running on OkHttp's threads.
     */
    @Volatile
    private var globalDomain: HttpUrl? = null

    /**
     * Always the same instance, so with() can find it in the builder's interceptor list and add it
     * only once.
     */
    private val interceptor = Interceptor { chain -> chain.proceed(processRequest(chain.request())) }

    /**
     * Adds the switching interceptor to [builder] once, however often it is called.
     */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (!builder.interceptors().contains(interceptor)) {
            builder.addInterceptor(interceptor)
        }
        return builder
    }

    /**
     * Throws IllegalArgumentException when [domain] is not an http(s) URL.
     */
    fun setGlobalDomain(domain: String) {
        globalDomain = domain.toHttpUrl()
    }

    fun processRequest(request: Request): Request {
        val domain = globalDomain ?: return request
        val builder = request.url.newBuilder()
            .scheme(domain.scheme)
            .host(domain.host)
            .port(domain.port)
        // Empty segments are dropped, so a domain whose path is only / adds no prefix, while a
        // domain path /v2/ turns /users into /v2/users.
        val prefix = domain.encodedPathSegments.filter { it.isNotEmpty() }
        if (prefix.isNotEmpty()) {
            // The path is reset to the root before it is rebuilt from the prefix followed by the
            // request's own segments; without a prefix the request's path is kept as it was.
            builder.encodedPath("/")
            (prefix + request.url.encodedPathSegments).forEach { builder.addEncodedPathSegment(it) }
        }
        return request.newBuilder().url(builder.build()).build()
    }

    companion object {
        @Volatile
        private var instance: RetrofitUrlManager? = null

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = instance ?: synchronized(this) {
            instance ?: RetrofitUrlManager().also { instance = it }
        }
    }
}
