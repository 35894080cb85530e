/*
 * Context extensions that read package metadata and the ANDROID_ID setting, and convert dp or sp
 * to pixels. Each package lookup asks the application context's PackageManager about this
 * context's own package with flags 0. Every reader catches any exception, prints its stack trace
 * and returns an empty string or 0 instead of throwing.
 */
package com.cyvidex.common.extension

import android.content.Context
import android.provider.Settings
import android.util.TypedValue

/**
 * 获取应用包名
 */
fun Context.appPackageName(): String {
    return try {
        val packageInfo = applicationContext.packageManager
            .getPackageInfo(packageName, 0)
        packageInfo.packageName
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
/**
 * 获取手机应用信息，单纯返回数字
 */
fun Context.versionCode():String=try {
    val info = applicationContext.packageManager.getPackageInfo(this.packageName, 0)
    // The Int versionCode becomes plain decimal text, for example 12 becomes "12".
    info.versionCode.toString()
} catch (e: Exception) {
    e.printStackTrace()
    ""
}

/**
 * 获取手机应用信息，返回versionName
 */
fun Context.versionName():String=try {
    applicationContext.packageManager.getPackageInfo(this.packageName, 0)
        .versionName
} catch (e: Exception) {
    e.printStackTrace()
    ""
}

/**
 * 获取应用图标
 */
fun Context.appIcon(): Int {
    return try {
        applicationContext.packageManager.getPackageInfo(
            packageName,
            0
        ).applicationInfo.icon
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
/**
 * 获取设备ID(ANDROID_ID)，失败时返回空字符串
 */
fun Context.deviceId(): String {
    val builder = StringBuilder("")
    try {
        // A null result fails this non-null String assignment and is caught, so the builder stays
        // empty.
        val android_id: String = Settings.System.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        builder.append(android_id)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return builder.toString()
}
/**
 * dp转px工具
 */
fun Context.dp2px(dp: Float): Int {
    // toInt truncates, so 1.5 dp at density 3 gives 4.5 and returns 4 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}

/**
 * sp转px工具
 * @param sp sp值
 * @return px值
 */
fun Context.sp2px(sp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()
}
