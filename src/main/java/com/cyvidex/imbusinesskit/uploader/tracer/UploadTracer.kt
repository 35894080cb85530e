/*
 * Holds the event names and parameter key used to trace OSS file uploads and their errors.
 */
package com.cyvidex.imbusinesskit.uploader.tracer

/**
 * Tracer
 *
 */
object UploadTracer {

    object Event {
        const val UPLOAD_OSS_REQUEST = "upload_oss_request" //文件oss上传
        const val UPLOAD_OSS_ERROR = "upload_oss_error" //文件oss上传错误
    }

    object Param {
        const val ERROR = "error"
    }
}
