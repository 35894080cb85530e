/*
 * Requests runtime permissions and reduces the outcome to a two-method callback. The single-string
 * and array overloads both convert their input to a list and call the list version. That version
 * answers at once when everything is already granted. Otherwise it asks through XXPermissions with
 * PermissionInterceptor attached. Exactly which permissions were granted or denied, and whether
 * the user chose not to be asked again, is not passed on.
 */
package com.cyvidex.common.utils

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.cyvidex.common.interceptor.permission.PermissionInterceptor

object PermissionUtils {

    /**
     * Request for permissions
     *
     * @param context Context
     * @param permission String
     * @param callback PermissionCallback
     */
    fun requestPermissions(
        context: Context,
        permission: String,
        callback: PermissionCallback
    ) {
        requestPermissions(context, listOf(permission), callback)
    }

    /**
     * Request for permissions
     *
     * @param context Context
     * @param permissions Array<String>
     * @param callback PermissionCallback
     */
    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        callback: PermissionCallback
    ) {
        requestPermissions(context, permissions.toList(), callback)
    }

    /**
     * Request for permissions
     *
     * @param context Context
     * @param permissions List<String>
     * @param callback PermissionCallback
     */
    fun requestPermissions(
        context: Context,
        permissions: List<String>,
        callback: PermissionCallback
    ) {
        // When all are already granted, onGranted runs synchronously and no request, dialog or
        // interceptor is involved.
        if (XXPermissions.isGranted(context, permissions)) {
            callback.onGranted()
            return
        }
        XXPermissions.with(context)
            .permission(permissions)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    callback.onGranted()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // The denied list and doNotAskAgain are dropped, so the caller only learns of
                    // the denial.
                    callback.onDenied()
                }
            })
    }

    /**
     * PermissionCallback
     */
    interface PermissionCallback {
        fun onDenied()
        fun onGranted()
    }
}
