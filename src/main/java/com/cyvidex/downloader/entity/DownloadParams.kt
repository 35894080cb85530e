package com.cyvidex.downloader.entity

/**
 * 需要下载实体类参数
 */
data class DownloadParams(

    val url: String? = null,

    val path: String? = null,
)
