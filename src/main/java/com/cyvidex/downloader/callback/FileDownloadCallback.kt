/*
 * Receives download events: start, byte progress, failure and completion.
 */
package com.cyvidex.downloader.callback

interface FileDownloadCallback {

    fun error(e: Throwable)

    fun progress(soFarBytes: Int, totalBytes: Int)

    fun started()

    fun completed()

}
