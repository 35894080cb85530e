/*
 * Decides whether the server-supplied version is newer than the installed one, routes to a forced,
 * market or advisory upgrade screen, and downloads and installs the APK. One shared instance is
 * created through getInstance, and its constructor registers a download-complete receiver on the
 * application context. A download goes either through Downloader, which validates the file and
 * opens the installer itself, or through the system DownloadManager. Both paths first call
 * getDownloadFile, which clears earlier APKs from the cache folder and returns a fresh UUID-named
 * path. The mutable state is the once-only advice flag and the last reported byte count used in
 * traffic statistics.
 */
package com.cyvidex.imbusinesskit.upgrade.manager

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.downloader.Downloader
import com.cyvidex.downloader.callback.FileDownloadCallback
import com.cyvidex.downloader.entity.DownloadParams
import com.cyvidex.imbusinesskit.resource.api.ResServiceUtils
import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imbusinesskit.upgrade.exception.InValidApkException
import com.cyvidex.imbusinesskit.upgrade.utils.ApkUtils
import com.cyvidex.imbusinesskit.upgrade.utils.StringUtils
import com.cyvidex.imcommonkit.common.IMApplication
import com.cyvidex.imcommonkit.statistic.StatisticTracer
import com.cyvidex.imcommonkit_util.util.AppUtils

import java.io.File
import java.util.UUID

class AppUpgradeManager {


    companion object {
        /**
         * Extra key under which upgrade passes the UpgradeInfo to every routed upgrade screen.
         */
        const val INTENT_KEY_APP_UPGRADE_INFO = "intent_key_app_upgrade_info"
        const val DOWNLOAD_APK_CHILD_PATH = "/downloadapk/"
        const val APK_SUFFIX = ".apk"

        /**
         * Appended to the package name to form the FileProvider authority used by openApk; it must
         * match the authority of a declared FileProvider, or getUriForFile throws.
         */
        const val FILE_PROVIDER_SUFFIX = ".fileprovider"
        const val APK_MIME_TYPE = "application/vnd.android.package-archive"

        /**
         * The instance keeps no Context field of its own; every context use goes through
         * IMApplication.sAppContext.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppUpgradeManager? = null

        fun getInstance(): AppUpgradeManager {
            if (instance == null) {
                synchronized(AppUpgradeManager::class) {
                    if (instance == null) {
                        instance = AppUpgradeManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Set the first time upgrade shows the advisory screen without a user check and never cleared
     * here, so the automatic advice screen appears at most once per instance.
     */
    var isShowAdviceUpdate: Boolean = false

    /**
     * Byte count from the latest progress callback; it is reset to 0 on start and reported in the
     * traffic statistic when a download errors or completes.
     */
    var currentDownloadedByte: Int = 0

    /**
     * Runs once per instance; DownloadManager broadcasts ACTION_DOWNLOAD_COMPLETE when a download
     * queued by downloadApkBySystem finishes, and this receiver stays registered on the
     * application context for as long as the process lives.
     */
    init {
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        IMApplication.sAppContext.registerReceiver(DownloadApkReceiver(), filter)
    }



    /**
     * 检测当前app版本是否需要升级
     *
     * @param newVersionName 服务端下发的版本号
     * @return true：需要升级；false：无需升级
     */
    fun needUpdate(newVersionName: String?): Boolean {
        // Any failure, including a non-numeric version segment or a null installed versionName,
        // ends in the catch and yields false, so an error never triggers an upgrade.
        try {
            if (StringUtils.isEmpty(newVersionName)) {
                return false
            }
            val packageInfo: PackageInfo = IMApplication.sAppContext.packageManager.getPackageInfo(
                IMApplication.sAppContext.packageName, 0
            )
            val existVersionName = packageInfo.versionName
            // Both sides drop everything after the first underscore before comparing, so remote
            // 1.0.2_20150000 against local 1.0.1_20150000 compares 1.0.2 with 1.0.1 and returns
            // true; only a strictly greater remote version counts.
            val remoteNum: String? = handleDebugVersionName(newVersionName)
            val localNum: String? = handleDebugVersionName(existVersionName)
            if (compareVersionName(remoteNum!!, localNum!!) > 0) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Returns true whenever the version is newer, even when no screen opens, so callers learn that
     * an update exists. Branch order matters: force wins over everything, then the fixed
     * package-name check picks the market route, then an explicit user check always shows advice,
     * and otherwise advice is shown only once per instance.
     */
    fun upgrade(upgradeInfo: UpgradeInfo, userCheck: Boolean = false): Boolean {
        if (!needUpdate(upgradeInfo.versionName)) {
            return false
        }

        if (upgradeInfo.force) {
            ARouter.getInstance()
                .build("/upgrade/forceUpgrade")
                .withParcelable(INTENT_KEY_APP_UPGRADE_INFO, upgradeInfo)
                .navigation()
        } else if(AppUtils.getAppPackageName() == "com.cyvidex.oasis") {
            ARouter.getInstance()
                .build("/upgrade/market")
                .withParcelable(INTENT_KEY_APP_UPGRADE_INFO,upgradeInfo)
                .navigation()
        } else if (userCheck) {
            ARouter.getInstance()
                .build("/upgrade/adviceUpgrade")
                .withParcelable(INTENT_KEY_APP_UPGRADE_INFO, upgradeInfo)
                .navigation()
        } else if (!isShowAdviceUpdate) {
            isShowAdviceUpdate = true
            ARouter.getInstance()
                .build("/upgrade/adviceUpgrade")
                .withParcelable(INTENT_KEY_APP_UPGRADE_INFO, upgradeInfo)
                .navigation()
        }
        return true
    }



    /**
     * 比较两个版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0<br></br>
     * @param version1 比较的版本号1
     * @param version2 比较的版本号2
     * @return 版本号1的版本比版本号2的版本高则返回正数,低则返回负数,相等则返回0
     */
    private fun compareVersionName(version1: String, version2: String): Int {
        var result = 0
        // Segments are compared as integers, not text, so 1.10 beats 1.9; a version ending in a
        // dot, such as 2.0., has its empty trailing piece removed.
        val v1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val v2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val minVersionLen = v1.size.coerceAtMost(v2.size)
        var i = 0
        // Stops at the first differing segment within the shared length; afterwards i points just
        // past the last compared segment.
        while (i < minVersionLen && result == 0) {
            result = v1[i].toInt() - v2[i].toInt()
            i++
        }

        if (result != 0) {
            // Reduced to 1 or -1 so only the sign is returned; for example, 3.0 against 1.0 gives
            // 2, which becomes 1.
            result = if (result > 0) 1 else -1
        } else {
            var j = i
            while (j < v1.size) {
                val currV1 = v1[j]
                if (currV1.toInt() > 0) {
                    result = 1
                    break
                }
                j++
            }
            var k = i
            while (k < v2.size) {
                val currV2 = v2[k]
                if (currV2.toInt() > 0) {
                    result = -1
                    break
                }
                k++
            }
        }
        return result
    }

    private fun getAppName(): String? {
        try {
            val packageManager: PackageManager = IMApplication.sAppContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                IMApplication.sAppContext.packageName, 0
            )
            // labelRes is 0 when the label is a literal string rather than a resource; getString
            // then throws, and null is returned.
            val labelRes: Int = packageInfo.applicationInfo.labelRes
            return IMApplication.sAppContext.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails.
     */
    private fun getAppVersionName(): String? {
        try {
            val packageManager: PackageManager = IMApplication.sAppContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                IMApplication.sAppContext.packageName, 0
            )
            return packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 处理调试版本的版本号与测试版本的版本号 如： 调试版：1.0.1-debug-20211019_20150000
     * 测试版：1.0.1_20150000
     */
    private fun handleDebugVersionName(versionName: String?): String? {
        var versionName = versionName
        try {
            // A null input throws here and is caught, so null comes back unchanged; input without
            // an underscore passes through as it is.
            if (versionName!!.contains("_")) {
                val strings = versionName.split("_".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Keeps only the text before the first underscore.
                val split = strings[0]
                versionName = split
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }


    /**
     * 下载文件
     */
    fun downloadAndInstallApk(url: String, callback: DownloadAppCallback?) {
        try {
            // Clears any earlier APKs in the download folder before the new path is handed to
            // Downloader.
            val downloadFile = getDownloadFile()
            val params = DownloadParams(url, downloadFile.path)

            Downloader.getInstance(IMApplication.sAppContext)
                .okhttpDownload(params, object : FileDownloadCallback {
                    override fun error(e: Throwable) {
                        // Reports the bytes received before the failure, as last set by progress.
                        callback?.error(e)
                        StatisticTracer.logEvent(
                            "DRIVER_UPGRADE_TRAFFIC_STAT",
                            Bundle().apply {
                                putString("KEY_DRIVER_UPGRADE_TRAFFIC_SIZE", currentDownloadedByte.toString())
                            }

                        )
                    }
                    override fun progress(soFarBytes: Int, totalByetes: Int) {
                        callback?.progress(soFarBytes, totalByetes)
                        currentDownloadedByte = soFarBytes
                    }

                    override fun started() {
                        callback?.started()
                        // Reset so the statistic counts only this download and not an earlier one.
                        currentDownloadedByte = 0
                    }

                    override fun completed() {
                        // Only a file that passes ApkUtils reaches callback.completed and then the
                        // installer; otherwise the caller gets an InValidApkException with a
                        // localized message, and the traffic statistic is logged in both cases.
                        if (ApkUtils.isValidApkInfo(downloadFile.absolutePath)) {
                            callback?.completed(downloadFile.absolutePath)
                            openApk(downloadFile.absolutePath)
                        } else {
                            callback?.error(
                                InValidApkException(
                                    ResServiceUtils.getMessage("S05_M2_892")
                                )
                            )
                        }
                        StatisticTracer.logEvent(
                            "DRIVER_UPGRADE_TRAFFIC_STAT",
                            Bundle().apply {
                                putString("KEY_DRIVER_UPGRADE_TRAFFIC_SIZE", currentDownloadedByte.toString())
                            }

                        )
                    }
                })
        } catch (e: Exception) {
            // Failures while preparing the file or starting the download go to the callback as
            // errors instead of being thrown.
            e.printStackTrace()
            callback?.error(e)
        }
    }


    /**
     * Launches the system installer for the APK at path; failures, such as no activity handling
     * the intent, are only logged.
     */
    internal fun openApk(path: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    IMApplication.sAppContext,
                    IMApplication.sAppContext.packageName + FILE_PROVIDER_SUFFIX,
                    File(path)
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(File(path))
            }
            intent.setDataAndType(uri, APK_MIME_TYPE)
            // Needed because the activity is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            IMApplication.sAppContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Queues the download with the system DownloadManager into a fresh cache path and does not
     * open the installer itself; completion is announced by the ACTION_DOWNLOAD_COMPLETE broadcast
     * registered for in init, and errors are only logged.
     */
    fun downloadApkBySystem(url: String, desc: String) {
        try {
            val request = DownloadManager.Request(Uri.parse(url))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // getAppName may return null, which leaves the notification without this title.
            request.setTitle(getAppName())
            request.setDescription(desc)
            request.setDestinationUri(Uri.fromFile(getDownloadFile()))
            request.setMimeType(APK_MIME_TYPE)
            val dm = IMApplication.sAppContext.getSystemService(Service.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Deletes every file directly inside the download folder, then returns a new UUID-named .apk
     * path without creating the file, so files from earlier calls do not survive a new call.
     */
    fun getDownloadFile(): File {
        val parent = File(IMApplication.sAppContext.externalCacheDir, DOWNLOAD_APK_CHILD_PATH)
        if (parent.exists()) {
            val listFiles = parent.listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                }

            }
        }

        val downloadFile = File(parent, UUID.randomUUID().toString() + APK_SUFFIX)
        // mkdirs creates the cache subfolder on first use, because the delete loop above runs only
        // when the folder already exists.
        if (!downloadFile.parentFile.exists()) {
            downloadFile.parentFile.mkdirs()
        }
        return downloadFile
    }


}
