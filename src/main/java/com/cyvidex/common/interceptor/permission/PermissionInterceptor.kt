/*
 * Hooks into XXPermissions requests to put a confirmation dialog before the system prompt and
 * toasts after the outcome. launchPermissionRequest builds text from the still-denied permissions
 * and shows a dialog. Only the dialog's positive button hands the request on to the library's
 * default launch; the negative button reports a denial instead. Granted results show a toast
 * before the default handling, while denied results show a toast and then go to callback.onDenied.
 */
package com.cyvidex.common.interceptor.permission

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.cyvidex.common.R
import com.cyvidex.common.resource.toLocaleString

open class PermissionInterceptor() : IPermissionInterceptor {

    /**
     * Dialog text cached on this instance. It is filled only while empty, so once set it is reused
     * even if a later request denies other permissions.
     */
    private var mPermissionDescription: String? = null


    private fun generatePermissionDescription(context: Context?, deniedPermissions: List<String>): String {
        return getPermissionDescription(context, deniedPermissions)
    }

    /**
     * 获取某个权限对应的描述
     */
    private fun getPermissionDescription(context: Context?, deniedPermissions: List<String>): String {
        // Builds one line per name. For example, names A and B give "A <localized text> rationale"
        // and "B <localized text> rationale" separated by a newline, and the trim drops the final
        // newline. An empty denied list gives an empty string, which is regenerated on the next
        // launch.
        val builder = StringBuilder()

        PermissionNameConvert.permissionsToNames(context, deniedPermissions).forEach {
            builder.append(it)
            builder.append(" ")
            builder.append(toLocaleString("S01M01_DR01_237"))
            builder.append(permissionsToDescription(context, it))
            builder.append("\n")
        }

        return builder.toString().trim { it <= ' ' }
    }


    /**
     * 权限说明的固定后缀
     */
    private fun permissionsToDescription(context: Context?, permission: String): String {
        return " rationale"
    }


    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // When the user chose not to be asked again, the user is sent to the settings page for the
        // denied permissions. In both branches the callback then gets onDenied with the same flag.
        if (doNotAskAgain) {
            ToastUtils.showShort(toLocaleString("S01M01_DR01_234"))
            XXPermissions.startPermissionActivity(activity, deniedPermissions)
        } else {
            ToastUtils.showShort(toLocaleString("S01M01_DR01_235"))
        }
        callback?.onDenied(deniedPermissions, doNotAskAgain)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        ToastUtils.showLong(toLocaleString("S01M01_DR01_236"))
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback)
    }


    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        // Only permissions not yet granted are described, but the positive button still launches
        // the request for allPermissions.
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        if (TextUtils.isEmpty(mPermissionDescription)) {
            mPermissionDescription = generatePermissionDescription(activity, deniedPermissions)
        }
        val message = mPermissionDescription!!
        // The request itself is deferred into the positive button. The super call is captured in
        // the lambda because it runs later, from the dialog.
        showRationaleDialog(activity, message, callback, deniedPermissions) {
            super.launchPermissionRequest(activity, allPermissions, callback)
        }
    }


    private fun showRationaleDialog(
        activity: Activity,
        message: String,
        callback: OnPermissionCallback?,
        deniedPermissions: List<String>,
        launchPermissionRequest: () -> Unit
    ) {
        // Not cancelable, so a back press or outside tap cannot close the dialog without either
        // launching the request or reporting onDenied with doNotAskAgain false.
        AlertDialog.Builder(activity, R.style.b)
            .setPositiveButton(toLocaleString("S01M01_DR01_233")) { _, _ ->
                launchPermissionRequest.invoke()
            }
            .setNegativeButton(toLocaleString("S01M01_DR01_052")) { _, _ ->
                callback?.onDenied(deniedPermissions, false)
            }
            .setCancelable(false)
            .setMessage(message)
            .show()
    }



}
