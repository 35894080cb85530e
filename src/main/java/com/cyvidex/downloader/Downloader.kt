/*
 * Downloads a URL to a local file path in one of two ways and reports start, progress, failure and
 * completion to an optional FileDownloadCallback. The singleton sets up the FileDownloader library
 * once with the application context and keeps a Handler on the main looper. download hands the
 * work to FileDownloader and forwards its listener events. okhttpDownload runs an OkHttp call off
 * the caller's thread, streams the body into the file and posts each callback through mainHandler,
 * so those callbacks run on the main thread.
 */
package com.cyvidex.downloader

import android.content.Context
import android.os.Handler
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.cyvidex.downloader.callback.FileDownloadCallback
import com.cyvidex.downloader.callback.ThirdFileDownloadCallback
import com.cyvidex.downloader.entity.DownloadParams
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 文件下载器
 */
class Downloader private constructor(context: Context) {

    /**
     * Bound to the main looper of the context first passed to getInstance; okhttpDownload posts
     * every callback through it.
     */
    var mainHandler: Handler

    init {
        FileDownloader.setup(context.applicationContext)
        mainHandler = Handler(context.mainLooper)
    }

    companion object {

        @Volatile
        private var instance: Downloader? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside the lock keeps two racing threads from building two instances.
         * Only the first caller's context is used; later contexts are ignored.
         */
        fun getInstance(context: Context): Downloader {
            if (instance == null) {
                synchronized(Downloader::class.java) {
                    if (instance == null) {
                        instance = Downloader(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 下载三方库FileDownloader
     */
    fun download(params: DownloadParams, callback: FileDownloadCallback?) {

        // Each call creates and starts a new FileDownloader task, and no task handle is returned
        // to the caller. The callback receives the byte counts exactly as the library reports
        // them.
        FileDownloader
            .getImpl()
            .create(params.url)
            .setPath(params.path)
            .setListener(object : ThirdFileDownloadCallback() {

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    super.progress(task, soFarBytes, totalBytes)
                    callback?.progress(soFarBytes, totalBytes)
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    callback?.error(e)
                }

                override fun started(task: BaseDownloadTask) {
                    super.started(task)
                    callback?.started()
                }

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    callback?.completed()
                }
            })
            .start()
    }

    /**
     * 用OKhttp下载文件
     */
    fun okhttpDownload(
        params: DownloadParams,
        callback: FileDownloadCallback?
    ) {
        // A new client is built on every call, using the platform's default trust store and
        // default hostname verifier.
        val trustManager = defaultTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        val client = OkHttpClient().newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .build()
        // request is null when params.url is null; then no call is made and no callback fires.
        // path must be non-null, and the file is opened (created or truncated) before any request
        // is sent.
        val request = params.url?.let { Request.Builder().url(it).build() }
        val file = File(params.path!!);
        val fileOutputStream = FileOutputStream(file);
        val currentBytes = 0L;
        if (request != null) {
            // Runs the call asynchronously like Call.enqueue, and also records it for Firebase
            // Performance Monitoring.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    fileOutputStream.close()
                    mainHandler.post { callback?.error(e) }
                }
                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx status goes through onFailure, so the file is closed and an
                    // IOException describing the response is reported.
                    if (!response.isSuccessful) {
                        onFailure(call, IOException("Unexpected code $response"))
                        return
                    } else {
                        // contentLength is -1 when the server sends no length, so progress then
                        // receives -1 as totalBytes.
                        val contentLength = response.body?.contentLength() ?: -1
                        mainHandler.post { callback?.started() }
                        try {
                        response.body?.let {
                            BufferedInputStream(it.byteStream()).use { input ->
                                // 每次读取的字节
                                val data = ByteArray(8 * 1024)
                                // total counts the bytes written so far; with an 8 KiB buffer, a
                                // 20,000-byte body takes at least three reads, and each read posts
                                // one progress call.
                                var total = currentBytes
                                var count: Int
                                while (input.read(data).also { count = it } != -1) {
                                    fileOutputStream.write(data, 0, count);
                                    total += count
                                    mainHandler.post {
                                        callback?.progress(
                                            total.toInt(),
                                            contentLength.toInt()
                                        )
                                    }
                                }
                                fileOutputStream.flush();
                            }
                        };
                        } catch (e: IOException) {
                            // A read or write failure also goes through onFailure, which closes
                            // the file and reports error instead of completed.
                            onFailure(call, e)
                            return
                        }
                        // completed is posted only after the whole body has been written, flushed
                        // and the file closed.
                        fileOutputStream.close()
                        mainHandler.post { callback?.completed() }
                    }
                }
            })
        }
    }

    /**
     * Uses the system key store (null KeyStore) with the default algorithm; first throws
     * NoSuchElementException if the factory offers no X509TrustManager.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

}
