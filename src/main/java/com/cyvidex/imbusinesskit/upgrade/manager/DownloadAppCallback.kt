/*
 * Callback interface; progress counts bytes as Int, which limits the sizes it can report to
 * Int.MAX_VALUE bytes.
 */
package com.cyvidex.imbusinesskit.upgrade.manager

/**
 * Progress of an APK download started by AppUpgradeManager.downloadAndInstallApk; completed gets
 * the path of the downloaded, valid APK.
 */
interface DownloadAppCallback {

    fun error(e: Throwable)

    fun progress(soFarBytes: Int, totalBytes: Int)

    fun started()

    fun completed(path: String)
}
