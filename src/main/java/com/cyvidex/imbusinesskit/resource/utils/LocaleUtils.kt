/*
 * Converts between Locale objects and underscore-separated strings such as "zh_CN", taken either
 * from a resource file name or from a bare locale string. Parsing keeps the first two parts as
 * language and country, and falls back to Locale("", "") if it throws.
 */
package com.cyvidex.imbusinesskit.resource.utils

import java.util.Locale

object LocaleUtils {

    /**
     * 通过文件名获取locale
     *
     * @param fileName 文件名
     * @return Locale
     */
    fun getLocaleByFileName(baseName: String, fileName: String): Locale {

        try {
            // 文件后缀
            var suffix = ""
            // Example: baseName "strings" and fileName "strings_zh_CN.properties" give suffix
            // ".properties", leaving "zh_CN" and so Locale("zh", "CN").
            val lastDotIndex = fileName.lastIndexOf(".")
            if (lastDotIndex >= 0) {
                suffix = fileName.substring(lastDotIndex)
            }
            // replace removes every occurrence, not just the prefix and ending, and any parts
            // after the second are ignored.
            val locales: List<String> =
                fileName.replace("${baseName}_", "").replace(suffix, "")
                    .split("_")
            return if (locales.size == 1) Locale(locales[0], "") else Locale(
                locales[0],
                locales[1]
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Locale("", "")
    }

    /**
     * 通过locale字符串获取Locale
     *
     * @param localeStr 信息 zh_CN
     * @return Locale
     */
    fun getLocaleByLocaleStr(localeStr: String): Locale {

        try {
            val locales = localeStr.split("_")
            return if (locales.size == 1) Locale(locales[0], "") else Locale(
                locales[0],
                locales[1]
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Locale("", "")
    }

    /**
     * 获取locale字符串 zh_CN
     */
    fun getLocaleString(locale: Locale?): String {

        val sb = StringBuilder()
        if (!StringUtils.isBlank(locale?.language)) {

            sb.append(locale?.language)
        }

        if (!StringUtils.isBlank(locale?.country)) {
            // The underscore is added only when a language was written first, so Locale("zh",
            // "CN") gives "zh_CN".
            if (!StringUtils.isBlank(locale?.language)) {

                sb.append("_")
            }

            sb.append(locale?.country)
        }

        return sb.toString()
    }
}
