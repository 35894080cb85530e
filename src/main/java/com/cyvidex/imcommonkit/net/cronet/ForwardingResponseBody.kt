/*
 * Lets a subclass run its own cleanup whenever an OkHttp response body is closed, while type,
 * length and bytes come unchanged from the wrapped body.
 */
package com.cyvidex.imcommonkit.net.cronet

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * A [ResponseBody] that reads through to [delegate] and runs [customCloseHook] when closed.
 */
abstract class ForwardingResponseBody(delegate: ResponseBody?) : ResponseBody() {

    /**
     * A null delegate fails at construction with IllegalStateException.
     */
    private val delegate: ResponseBody = checkNotNull(delegate)

    abstract fun customCloseHook()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedSource = delegate.source()

    override fun close() {
        // The hook runs before the delegate closes; if it throws, the delegate stays open.
        customCloseHook()
        delegate.close()
    }
}
