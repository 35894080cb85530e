/*
 * Sends OkHttp requests whose Retrofit method carries the Cronet annotation to a CronetEngine, and
 * passes every other request down the chain unchanged. A converter turns the OkHttp request into a
 * Cronet UrlRequest together with its response. Each running call is kept in a concurrent map from
 * OkHttp call to UrlRequest. A single-thread task, started at construction, scans that map every
 * 500 ms and cancels the Cronet request of any call OkHttp has canceled. Entries leave the map
 * when the scan cancels them, when execution throws, or when the wrapped body is closed; close()
 * stops the scan.
 */
package com.cyvidex.imcommonkit.net.cronet

import android.util.Log
import com.google.common.base.Preconditions
import com.cyvidex.imcommonkit.net.utils.CronetUtils
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest

/**
 * [Interceptor] that executes requests with [CronetEngine]
 * <p>
 * Requests are advised by [Cronet] annotations.
 * If annotation is not present on request, request will be delegated to next interceptor.
 */
open class CronetInterceptor(converter: RequestResponseConverter) : Interceptor, AutoCloseable {
    private var converter: RequestResponseConverter
    /**
     * Shared by request threads and the scanning thread, hence concurrent; an entry lives from
     * start() until its body closes, execution fails or the scan cancels it.
     */
    private val activeCalls = ConcurrentHashMap<Call, UrlRequest>()
    /**
     * One thread, used only for the cancellation scan scheduled in init.
     */
    private val scheduledExecutor: ScheduledExecutorService = ScheduledThreadPoolExecutor(1)
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        return if (CronetUtils.getCronetAnnotation(CronetUtils.getRetrofitMethod(request)) != null) executeCronet(chain, request) else chain.proceed(request)
    }

    @Throws(IOException::class)
    private fun executeCronet(chain: Interceptor.Chain, request: Request): Response {
        Log.i(TAG, "------------>CronetEngine")
        // Checked before conversion so that no Cronet request is built or started for a call that
        // is already canceled.
        if (chain.call().isCanceled()) {
            throw IOException("Canceled")
        }
        val urlRequest = converter.convert(
            request,
            chain.readTimeoutMillis(),
            chain.writeTimeoutMillis()
        )
        // Registered before start() so that a cancellation arriving while the request runs is
        // still seen by the scan.
        activeCalls.put(chain.call(), urlRequest.request)
        try {
            urlRequest.request.start()
            val unwrappedResponse = urlRequest.response
            return toInterceptorResponse(unwrappedResponse, chain.call())
        } catch (ex: RuntimeException) {
            // On failure no body exists that could later be closed, so the entry must be removed
            // here or it would stay in the map.
            activeCalls.remove(chain.call())
            throw ex
        } catch (ex: IOException) {
            activeCalls.remove(chain.call())
            throw ex
        }
    }

    private fun toInterceptorResponse(response: Response, call: Call): Response {
        val body = Preconditions.checkNotNull(response.body!!)
        // A body that is already wrapped is returned as is, so the close hook is not nested twice.
        if (body is CronetInterceptorResponseBody) return response
        return response.newBuilder().body(CronetInterceptorResponseBody(body, call)).build()
    }

    /**
     * Stops the background task that propagates call cancellations to Cronet requests.
     */
    override fun close() {
        scheduledExecutor.shutdown()
    }

    /**
     * Body which releases the underlying call on close
     */
    private inner class CronetInterceptorResponseBody(delegate: ResponseBody?, private val call: Call) :
        ForwardingResponseBody(delegate) {
        /**
         * Called when the caller closes the body, which ends tracking of the call.
         */
        override fun customCloseHook() {
            activeCalls.remove(call)
        }

    }

    companion object {
        private const val TAG = "CronetInterceptor"
        private const val CANCELLATION_CHECK_INTERVAL_MILLIS = 500
        @JvmStatic
        fun newBuilder(cronetEngine: CronetEngine): Builder {
            return Builder(cronetEngine)
        }

        /**
         * Builder for [CronetInterceptor]
         */
        class Builder(cronetEngine: CronetEngine) :
            RequestResponseConverterBasedBuilder<Builder, CronetInterceptor>(
                cronetEngine,
                Builder::class.java
            ) {
            override fun build(converter: RequestResponseConverter): CronetInterceptor {
                return CronetInterceptor(converter = converter)
            }
        }
    }

    // Periodically cancels the Cronet requests whose OkHttp calls have been canceled.
    init {
        this.converter = Preconditions.checkNotNull(converter)
        // The first run comes after 500 ms and then every 500 ms; the entry is removed before
        // cancel(), so each request is canceled by the scan at most once.
        scheduledExecutor.scheduleAtFixedRate({
            val iter = activeCalls.entries.iterator()
            while (iter.hasNext()) {
                try {
                    val (key, value) = iter.next()
                    if (key.isCanceled()) {
                        iter.remove()
                        value.cancel()
                    }
                } catch (ex: RuntimeException) {
                    // A failure on one entry is only logged, and the scan goes on with the next
                    // entry.
                    Log.w(TAG, "Unable to propagate cancellation status", ex)
                }
            }
        }, 500, 500, TimeUnit.MILLISECONDS)
    }
}
