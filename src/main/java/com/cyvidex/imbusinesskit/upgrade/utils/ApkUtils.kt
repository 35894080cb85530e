/*
 * Checks whether a file path holds an APK that the package manager can parse.
 */
package com.cyvidex.imbusinesskit.upgrade.utils

import android.content.pm.PackageManager
import com.cyvidex.imcommonkit.common.IMApplication

/**
 * Description: apk工具
 */
object ApkUtils {

    /**
     * Returns true only if getPackageArchiveInfo yields package info; a null result or any
     * exception gives false.
     */
    fun isValidApkInfo(apkPath: String): Boolean {
        try {
            val packageInfo = IMApplication
                .sAppContext
                .packageManager
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)

            return null != packageInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
