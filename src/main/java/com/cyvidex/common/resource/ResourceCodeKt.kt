@file:JvmName("ResourceCodeKt")

package com.cyvidex.common.resource

import com.cyvidex.imbusinesskit.resource.ResourceMessageManager

/**
 * The receiver string is the key. The args are spread with * so getMessage receives them one by
 * one, not as a single array; with no args, an empty set is passed.
 */
fun String.toLocaleString(vararg args:String): String {
    return ResourceMessageManager.getInstance().getMessage(this,*args)
}

/**
 * The same lookup with the key as an argument, for calls made without a receiver:
 * toLocaleString("S01M01_DR01_080") equals "S01M01_DR01_080".toLocaleString().
 */
@JvmName("toLocaleStringOf")
fun toLocaleString(code: String, vararg args: String): String = code.toLocaleString(*args)
