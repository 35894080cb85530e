/*
 * Reads the running app's versionName from the PackageManager and returns "" if the lookup throws.
 */
package com.cyvidex.imbusinesskit.resource.utils

import android.content.Context

/**
 * @Description 版本工具类
 */
object VersionUtils {

    /**
     * 获取版本号
     *
     * @param context 上下文
     * @return 当前应用的版本号
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val packageInfo = context.applicationContext.packageManager
                .getPackageInfo(context.applicationContext.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }
}
