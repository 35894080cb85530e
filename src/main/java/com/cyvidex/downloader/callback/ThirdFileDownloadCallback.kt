/*
 * Adapts the FileDownloader listener by giving each of its events an empty body, so a subclass
 * overrides only the events it needs. blockComplete keeps the library's own behavior by delegating
 * to super.
 */
package com.cyvidex.downloader.callback

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * 三方文件下载器回调
 */
abstract class ThirdFileDownloadCallback : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun error(task: BaseDownloadTask, e: Throwable) {}
    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun completed(task: BaseDownloadTask) {}
    override fun warn(task: BaseDownloadTask) {}
    override fun blockComplete(task: BaseDownloadTask) {
        super.blockComplete(task)
    }
}
