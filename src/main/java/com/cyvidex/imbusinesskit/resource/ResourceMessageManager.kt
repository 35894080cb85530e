package com.cyvidex.imbusinesskit.resource

/**
 * 国际化文字快捷调用方法
 */
fun String.toLocaleString(vararg args: String): String {
    // The receiver string is the resource code. This is the same lookup as
    // ResServiceImpl.getMessage.
    return ResourceMessageManager.getInstance().getMessage(this, *args)
}
