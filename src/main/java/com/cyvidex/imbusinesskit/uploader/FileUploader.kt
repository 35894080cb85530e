/*
 * Uploads local files to an Alibaba Cloud OSS bucket and builds time-limited download URLs. init
 * stores the endpoint and bucket, then builds the OSS client on an OkHttp client that shares its
 * timeouts and request limit. Until init succeeds, oss stays uninitialized, so an upload or getURL
 * lands in its generic Exception handler and yields an empty result. The upload methods block
 * until done and build object keys from a path plus a random UUID or a given name, followed by the
 * source file's suffix. Failures are reported through logs, statistics events and crash reports
 * rather than thrown.
 */
package com.cyvidex.imbusinesskit.uploader

import android.os.Bundle
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.cyvidex.imbusinesskit.uploader.provider.CustomOSSFederationCredentialProvider
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.IMApplication
import com.cyvidex.imcommonkit.statistic.StatisticTracer
import com.cyvidex.logger.logan.Logger
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object FileUploader {

    const val TAG = "FileUploader"

    //私有空间名
    private var bucketName: String? = null

    //可根据实际情况更换地域
    private var endpoint: String? = null

    //用户凭证信息
    private val credentialProvider: OSSFederationCredentialProvider = CustomOSSFederationCredentialProvider()

    //OSS客户端
    private lateinit var oss: OSS


    /**
     * Returns the text after the last dot, so "/sdcard/a/voice.amr" gives "amr". If there is no
     * dot, lastIndexOf returns -1, the start index becomes 0 and the whole string comes back.
     */
    private fun getFileSuffix(fileName: String): String {
        try {
            return fileName.substring(fileName.lastIndexOf(".") + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 初始化阿里云效虚拟空间
     */
    private fun initFileUploader() {
        //初始化OSS
        try {
            // Both timeouts are 60 * 1000 = 60000 ms, with at most 5 concurrent requests and 2
            // retries per failed request.
            val conf = ClientConfiguration().apply {
                connectionTimeout = 60 * 1000
                socketTimeout = 60 * 1000
                val maxConcurrentRequest = 5
                this.maxConcurrentRequest = maxConcurrentRequest
                maxErrorRetry = 2
            }
            // The OkHttp client copies its dispatcher limit, timeouts and redirect settings from
            // conf, so both layers use the same limits. It is then handed to the OSS client
            // through conf.okHttpClient.
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = conf.maxConcurrentRequest
            builder.connectTimeout(conf.connectionTimeout.toLong(), TimeUnit.MILLISECONDS).readTimeout(
                conf.socketTimeout.toLong(), TimeUnit.MILLISECONDS
            ).writeTimeout(conf.socketTimeout.toLong(), TimeUnit.MILLISECONDS)
                .followRedirects(conf.isFollowRedirectsEnable)
                .followSslRedirects(conf.isFollowRedirectsEnable)
            builder.dispatcher(dispatcher)
            // A proxy is added only when conf has both a host and a non-zero port.
            if (conf.proxyHost != null && conf.proxyPort != 0) builder.proxy(
                Proxy(
                    Proxy.Type.HTTP, InetSocketAddress(
                        conf.proxyHost, conf.proxyPort
                    )
                )
            )
            conf.okHttpClient = builder.build()
            // If anything above throws, the exception is only logged and oss stays unassigned.
            oss = OSSClient(IMApplication.sAppContext, endpoint, credentialProvider, conf)
        } catch (e: Exception) {
            e.message?.let { Log.e("FileUploader", it) }
        }
    }

    /**
     * dir is joined directly to the date in yyyy-MM-dd form with US digits. "audio/" is followed
     * by the date, but "audio" runs straight into it.
     */
    fun getOssDir(dir: String): String {
        return dir + DateUtils.formatDate(Date(), "yyyy-MM-dd", Locale.US)
    }

    fun getURL(key: String): String {
        try {
            // 生成以get方法访问的签名url，访客可以直接通过浏览器访问相关内容（获取文件时）
            val request = GeneratePresignedUrlRequest(bucketName, key, System.currentTimeMillis() + 3600000 * 10L)
            return oss.presignConstrainedObjectURL(request)
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            // An empty string means no URL could be signed, including when init never ran.
            return ""
        }
    }

    /**
     * The fields are set before the client is built because initFileUploader reads endpoint.
     * bucketName is read on each request. Calling init again rebuilds the client.
     */
    fun init(endpoint: String, bucketName: String) {
        this.endpoint = endpoint
        this.bucketName = bucketName
        initFileUploader()
    }

    /**
     * Files are uploaded one after another on the calling thread. Null or missing files are
     * skipped, and failed uploads are dropped, so the returned keys can be fewer than the inputs
     * and their positions may not match.
     */
    fun syncBatchUploadFiles(path: String, uploadFiles: List<File?>): List<String> {
        val list = arrayListOf<String>()
        uploadFiles.forEach {
            if (it != null && it.exists()) {
                try {
                    StatisticTracer.logEvent("upload_oss_request")
                    val uuid = UUID.randomUUID().toString()
                    // A path of "img" and a file "/x/p.jpg" give "img/<uuid>.jpg". A path that
                    // already ends in "/" yields "//" in the key.
                    val objectKey = "$path/$uuid.${getFileSuffix(it.absolutePath)}"
                    val put = PutObjectRequest(bucketName, objectKey, it.absolutePath)
                    // This blocks until the object is stored or an exception is thrown. The key is
                    // added only after success.
                    oss.putObject(put)
                    list.add(objectKey)
                    Logger.custom("UPLOAD_OSS_SUCCESS $objectKey")
                } catch (e: ClientException) {
                    Logger.custom("UPLOAD_OSS_ERROR = ClientException ${e.message}")
                    StatisticTracer.logEvent("upload_oss_error", Bundle().apply {
                        putString("error", e::class.java.simpleName)
                    })
                } catch (e: ServiceException) {
                    Logger.custom("UPLOAD_OSS_ERROR = ServiceException $e")
                    StatisticTracer.logEvent("upload_oss_error", Bundle().apply {
                        putString("error", e::class.java.simpleName)
                    })
                } catch (e: Exception) {
                    Logger.custom("UPLOAD_OSS_ERROR = Exception $e")
                    StatisticTracer.logEvent("upload_oss_error", Bundle().apply {
                        putString("error", e::class.java.simpleName)
                    })
                }
            }
        }
        return list
    }


    /**
     * 上传语音文件
     *
     * @param path       上传路径，格式如：upload/path/
     * @param uploadPath 本地路径
     * @param name       存储名称（不需要带后缀）
     * @return 云端路径
     */
    fun syncUploadAudio(path: String, uploadPath: String, name: String): String {
        try {
            // The caller's name is used instead of a UUID, so repeat uploads with the same path
            // and name target the same object key.
            val objectKey = "$path/$name" + "." + getFileSuffix(uploadPath)
            val metadata = ObjectMetadata()
            // The content type is always sent as application/octet-stream, whatever the audio
            // format is.
            metadata.setHeader("content-type", "application/octet-stream")
            val put = PutObjectRequest(bucketName, objectKey, uploadPath, metadata)
            oss.putObject(put)
            Log.d(TAG, "upload success:$objectKey")
            return objectKey
        } catch (e: ClientException) {
            //本地异常如网络异常等
            Log.e(TAG, e.message ?: "")
        } catch (e: ServiceException) {
            //服务异常
            Log.e(
                TAG,
                "RequestId:" + e.requestId + " ErrorCode:" + e.errorCode + " HostId:" + e.hostId + " RawMessage:" + e.rawMessage
            )
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
        }
        // An empty string tells the caller the upload did not happen.
        return ""
    }

    /**
     * 上传文件
     *
     * @param path       上传路径，格式如：upload/path/
     * @param uploadPath 本地路径
     * @return 云端路径
     */
    fun syncUploadFile(path: String, uploadPath: String): String {
        try {
            // The request is counted once per call, before the key is built, so failed attempts
            // are counted too.
            StatisticTracer.logEvent("upload_oss_request")
            //UUID
            val objectKey = "$path/" + UUID.randomUUID() + "." + getFileSuffix(uploadPath)
            val put = PutObjectRequest(bucketName, objectKey, uploadPath)
            oss.putObject(put)

            Log.d(TAG, "upload success:$objectKey")
            return objectKey
        } catch (e: ClientException) {
            //本地异常如网络异常等
            StatisticTracer.logEvent("upload_oss_error", Bundle().apply {
                putString("error", e::class.java.simpleName)
            })
            e.message?.let { Log.e(TAG, it) }
            // Each caught failure is also sent to Bugly as a handled exception, on top of the
            // statistic and the log.
            CrashReport.postCatchedException(e)
        } catch (e: ServiceException) {
            //服务异常

            StatisticTracer.logEvent("upload_oss_error", Bundle().apply {
                putString("error", e::class.java.simpleName)
            })
            Log.e(
                TAG,
                "RequestId:" + e.requestId + " ErrorCode:" + e.errorCode + " HostId:" + e.hostId + " RawMessage:" + e.rawMessage
            )
            CrashReport.postCatchedException(e)
        } catch (e: Exception) {
            StatisticTracer.logEvent("upload_oss_error", Bundle().apply {
                putString("error", e::class.java.simpleName)
            })
            e.message?.let { Log.e(TAG, it) }
            CrashReport.postCatchedException(e)
        }
        // Reached only after a caught failure; an empty string means no object key.
        return ""
    }
}
