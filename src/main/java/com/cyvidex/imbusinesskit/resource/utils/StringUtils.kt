/*
 * Exposes Kotlin's isNullOrBlank to Java callers as a static method.
 */
package com.cyvidex.imbusinesskit.resource.utils

object StringUtils {

    /**
     * True for null, empty, or whitespace-only text.
     */
    @JvmStatic
    fun isBlank(str: CharSequence?): Boolean {
        return str.isNullOrBlank()
    }
}
