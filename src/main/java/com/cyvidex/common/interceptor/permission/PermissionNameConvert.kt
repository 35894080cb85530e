/*
 * Turns Android permission strings into localized, user-facing group names and joins them into one
 * line. permissionsToNames maps each matched permission to a group name, keeping first-seen order
 * and skipping duplicates. getPermissionNames feeds that list to listToString to get the joined
 * text.
 */
package com.cyvidex.common.interceptor.permission

import android.content.Context
import android.os.Build
import com.hjq.permissions.Permission
import com.cyvidex.common.resource.toLocaleString

object PermissionNameConvert {

    private fun listToString(context: Context?, hints: List<String>?): String {

        // Null or empty input yields a localized fallback text instead of an empty string.
        if (hints == null || hints.isEmpty()) {
            return toLocaleString("S01M01_DR01_267")
        }
        val builder = StringBuilder()

        // Joins with the ideographic comma and no separator before the first item, so [A, B, C]
        // gives "A、B、C".
        hints.forEach {
            if (builder.isEmpty()) {
                builder.append(it)
            } else {
                builder.append("、")
                builder.append(it)
            }
        }

        return builder.toString()
    }

    fun getPermissionNames(context: Context, permissions: List<String>?): String {
        return listToString(context, permissionsToNames(context, permissions))
    }


    /**
     * 将权限组转换成对应名称
     */
    fun permissionsToNames(context: Context?, permissions: List<String>?): List<String> {
        val names: MutableList<String> = ArrayList()
        // Without a context or a list, the result is an empty list.
        if (context == null) {
            return names.toList()
        }
        if (permissions == null) {
            return names.toList()
        }

        // Permissions outside the matched groups are skipped. For example, [CAMERA,
        // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives two names, because both storage
        // permissions map to the same one.
        for (permission in permissions) {
            when (permission) {
                Permission.CAMERA -> {
                    val name = toLocaleString("S01M01_DR01_264")
                    if (!names.contains(name)) {
                        names.add(name)
                    }
                }
                Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE -> {
                    val name = toLocaleString("S01M01_DR01_263")
                    if (!names.contains(name)) {
                        names.add(name)
                    }
                }
                // All three location permissions resolve to the same localized name, which is
                // added once.
                Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_BACKGROUND_LOCATION -> {
                    val name: String = if (Build.VERSION.SDK_INT >= 29 && (!permissions.contains(Permission.ACCESS_FINE_LOCATION) &&
                                !permissions.contains(Permission.ACCESS_COARSE_LOCATION))
                    ) {
                        toLocaleString("S01M01_DR01_265")
                    } else {
                        toLocaleString("S01M01_DR01_265")
                    }
                    if (!names.contains(name)) {
                        names.add(name)
                    }
                }

                // Phone, call, SIP and voicemail permissions share a single name.
                Permission.ANSWER_PHONE_CALLS, Permission.READ_PHONE_NUMBERS, Permission.READ_PHONE_STATE, Permission.CALL_PHONE, Permission.USE_SIP, Permission.ADD_VOICEMAIL -> {
                    val name = toLocaleString("S01M01_DR01_266")
                    if (!names.contains(name)) {
                        names.add(name)
                    }
                }
            }
        }
        return names
    }
}
