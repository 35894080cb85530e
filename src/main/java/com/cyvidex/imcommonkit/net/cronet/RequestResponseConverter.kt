/*
 * Bridges OkHttp and Cronet. convert copies the method, the headers and a fully buffered request
 * body into a Cronet request builder, and pairs the built, unstarted request with a Callback. The
 * caller starts the UrlRequest. Cronet then drives the Callback on the executor: it follows
 * redirects, reads the body in 32 KiB chunks into memory and completes a future with the OkHttp
 * Response or the failure. Reading response blocks on that future, bounded by the read timeout.
 */
package com.cyvidex.imcommonkit.net.cronet

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.chromium.net.CronetEngine
import org.chromium.net.CronetException
import org.chromium.net.UploadDataProviders
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

/**
 * Turns an OkHttp [Request] into a Cronet [UrlRequest] and the Cronet result back into an OkHttp
 * [Response]. Redirects are followed; the whole body is read before the response is handed out.
 */
class RequestResponseConverter(
    private val cronetEngine: CronetEngine,
    private val executor: Executor
) {

    /**
     * Start request before reading response; otherwise the wait only ends at the timeout, or never
     * when the timeout is 0.
     */
    class CronetRequestAndOkHttpResponse(val request: UrlRequest, private val callback: Callback) {
        /**
         * Waits for the request started through [request] to finish.
         */
        val response: Response
            /**
             * Every read waits on the same future, so once it has completed, later reads return
             * the same Response object.
             */
            @Throws(IOException::class) get() = callback.await()
    }

    @Throws(IOException::class)
    fun convert(
        okHttpRequest: Request,
        readTimeoutMillis: Int,
        @Suppress("UNUSED_PARAMETER") writeTimeoutMillis: Int
    ): CronetRequestAndOkHttpResponse {
        // The read timeout bounds the whole wait, from start to the last body byte, not the gap
        // between two reads.
        val callback = Callback(okHttpRequest, readTimeoutMillis.toLong())
        val builder = cronetEngine
            .newUrlRequestBuilder(okHttpRequest.url.toString(), callback, executor)
            .setHttpMethod(okHttpRequest.method)
        // Headers are copied as they are, repeated names included.
        okHttpRequest.headers.forEach { (name, value) -> builder.addHeader(name, value) }
        okHttpRequest.body?.let { body ->
            if (okHttpRequest.header("Content-Type") == null) {
                // OkHttp keeps a body's media type on the body rather than in the headers, so it
                // is added here unless the caller set one.
                body.contentType()?.let { builder.addHeader("Content-Type", it.toString()) }
            }
            // The whole request body is serialized into memory before the request is built, so a
            // body that can be written only once is consumed here.
            val buffer = Buffer()
            body.writeTo(buffer)
            builder.setUploadDataProvider(UploadDataProviders.create(buffer.readByteArray()), executor)
        }
        // build() creates the request but does not start it.
        return CronetRequestAndOkHttpResponse(builder.build(), callback)
    }

    class Callback(private val request: Request, private val timeoutMillis: Long) :
        UrlRequest.Callback() {

        /**
         * Completed once, by onSucceeded, onFailed or onCanceled; a later completion is ignored by
         * the future.
         */
        private val result = CompletableFuture<Response>()
        /**
         * Holds the whole response body until onSucceeded copies it out.
         */
        private val body = ByteArrayOutputStream()

        override fun onRedirectReceived(req: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) {
            // Every redirect is followed without asking the caller; only the final response
            // completes the future.
            req.followRedirect()
        }

        override fun onResponseStarted(req: UrlRequest, info: UrlResponseInfo) {
            // One direct buffer is allocated per response and reused for every read.
            req.read(ByteBuffer.allocateDirect(BUFFER_SIZE))
        }

        override fun onReadCompleted(req: UrlRequest, info: UrlResponseInfo, buffer: ByteBuffer) {
            // Cronet leaves the position after the bytes it wrote; flip makes them readable, e.g.
            // 1,000 bytes in a 32,768-byte buffer give position 0 and limit 1,000.
            buffer.flip()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            body.write(bytes)
            // clear lets the next read fill all 32 KiB again; without the following read Cronet
            // delivers no more data and the request never reaches onSucceeded.
            buffer.clear()
            req.read(buffer)
        }

        override fun onSucceeded(req: UrlRequest, info: UrlResponseInfo) {
            // Built only after the last read, so the body is a complete in-memory copy.
            // Protocol.get throws for a name it does not recognise, and the protocol then falls
            // back to HTTP/1.1.
            val builder = Response.Builder()
                .request(request)
                .code(info.httpStatusCode)
                .message(info.httpStatusText)
                .protocol(runCatching { Protocol.get(info.negotiatedProtocol) }
                    .getOrDefault(Protocol.HTTP_1_1))
            // allHeadersAsList keeps repeated headers, e.g. two Set-Cookie lines stay two.
            info.allHeadersAsList.forEach { builder.addHeader(it.key, it.value) }
            // With several Content-Type headers the last one wins; a value that does not parse
            // leaves the body without a media type.
            val contentType = info.allHeaders["Content-Type"]?.lastOrNull()?.toMediaTypeOrNull()
            result.complete(builder.body(body.toByteArray().toResponseBody(contentType)).build())
        }

        override fun onFailed(req: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
            // CronetException is an IOException, so await rethrows it unchanged.
            result.completeExceptionally(error)
        }

        override fun onCanceled(req: UrlRequest, info: UrlResponseInfo?) {
            // A cancelled request surfaces from await as IOException("Canceled").
            result.completeExceptionally(IOException("Canceled"))
        }

        @Throws(IOException::class)
        fun await(): Response {
            return try {
                // A timeout of 0 or less waits with no limit.
                if (timeoutMillis > 0) result.get(timeoutMillis, TimeUnit.MILLISECONDS) else result.get()
            } catch (e: ExecutionException) {
                // Unwraps the future's failure: an IOException passes through, anything else is
                // wrapped in one.
                throw e.cause as? IOException ?: IOException(e.cause)
            } catch (e: TimeoutException) {
                // The wait ends but the Cronet request itself is not cancelled here.
                throw SocketTimeoutException("Cronet request timed out after $timeoutMillis ms")
            } catch (e: InterruptedException) {
                // An interrupted wait is reported as IOException.
                throw IOException(e)
            }
        }
    }

    private companion object {
        /**
         * 32 * 1024 = 32,768 bytes per read.
         */
        const val BUFFER_SIZE = 32 * 1024
    }
}
