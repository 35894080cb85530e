package com.cyvidex.common.resource

/**
 * 国际化相关constant
 */
object ResourceConstants {
    /**
     * 国际化项目key
     */
    const val LANGUAGE_PROJECT = "android_ReDriverAPP"
}
