/*
 * Top-level helpers for URL host extraction, cross-module navigation from a fragment, ping-based
 * reachability, network-switch checks and whitespace stripping. isCanInOffline chains them
 * together on the IO dispatcher: it requires mobile data or Wi-Fi to be switched on, takes the
 * host with extractDomain, and pings it once with a one-second timeout. Only a failed ping then
 * counts as offline.
 */
package com.cyvidex.common.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.cyvidex.imcommonkit_util.util.NetworkUtils
import com.cyvidex.imcommonkit_util.util.ShellUtils
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取域名
 *
 * @param url String
 * @return String
 */
fun extractDomain(url: String): String {
    // If the url has no "//", the host is taken from the start of the string, e.g. "a.com/x" gives
    // "a.com".
    val protocolIndex = url.indexOf("//")
    val startIndex = if (protocolIndex == -1) 0 else protocolIndex + 2
    val endIndex = url.indexOf('/', startIndex)
    return url.substring(startIndex, if (endIndex == -1) url.length else endIndex)
}

/**
 * 从Fragment跳转到目标页面并接收返回结果，用于处理跨模块跳转
 */
fun Postcard.fragmentNavigation(requestCode: Int, fragment: Fragment) {
    // Resolves the route first so that destination and extras are filled in before they are read
    // below.
    LogisticsCenter.completion(this)
    val intent =
        Intent(fragment.requireActivity(), this.destination)
    // Copies the postcard's arguments so the target activity receives them.
    intent.putExtras(this.extras)
    // The result arrives in this fragment's onActivityResult under requestCode.
    fragment.startActivityForResult(intent, requestCode)
}

/**
 * 判断设备是否可以ping
 * @param timeout Ping wait time period, 10s by default
 * @return true if success
 */
fun isAvailableByPingTimeOutBySelf(
    targetIP: String? = "",
    timeout: Int? = 10
): Boolean {
    // Sends one packet and waits timeout seconds; the target is quoted so it reaches ping as one
    // argument.
    val cmd = String.format("ping -c 1 -W %s %s", timeout, shellQuote(targetIP.toString()))
    val result = ShellUtils.execCmd(cmd, false)
    // An exit code of 0 means a reply came back.
    return result.result == 0
}

/**
 * 将参数包裹为单个shell参数
 */
private fun shellQuote(value: String): String {
    // Each embedded quote closes the quoting, adds an escaped quote and reopens it, e.g. a'b
    // becomes 'a'\''b'.
    return "'" + value.replace("'", "'\\''") + "'"
}

/**
 * 判断是否可以离线操作
 */
suspend fun isCanInOffline(targetIP: String? = "") =
    withContext(Dispatchers.IO) {
        (NetworkUtils.getMobileDataEnabled() || NetworkUtils.getWifiEnabled()) &&
                !isAvailableByPingTimeOutBySelf(extractDomain(targetIP.orEmpty()), 1)
    }

/**
 * 检查是否打开了网络
 */
fun isOpenNetSwitch(): Boolean {
    // 是否打开移动网络或者wifi
    return NetworkUtils.getMobileDataEnabled() || NetworkUtils.getWifiEnabled()
}

fun replaceBlankSpace(input: String): String {
    return try {
        // Removes every whitespace run, e.g. "a b\tc" becomes "abc".
        val p = Pattern.compile("\\s*|\t|\r|\n")
        val m = p.matcher(input)
        m.replaceAll("")
    } catch (e: Exception) {
        e.printStackTrace()
        // On failure the input is returned unchanged.
        input
    }
}

/**
 * Being inline and reified, T is known at the call site, so its Class can be returned without
 * passing it in.
 */
inline fun <reified T> getClassJava(): Class<T> {
    return T::class.java
}
