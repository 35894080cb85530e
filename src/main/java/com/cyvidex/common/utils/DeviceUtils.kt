/*
 * Stateless helper: the permission is checked fresh on every call and never requested here, so the
 * outcome follows whatever the user last granted.
 */
package com.cyvidex.common.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * 拨打电话：有 CALL_PHONE 权限时直接拨出，否则打开拨号盘并填好号码。
 */
object DeviceUtils {

    fun callPhone(activity: Activity, phone: String) {
        val granted = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
        // ACTION_CALL requires CALL_PHONE, so it is chosen only when the check above passes.
        val action = if (granted) Intent.ACTION_CALL else Intent.ACTION_DIAL
        activity.startActivity(Intent(action, Uri.parse("tel:$phone")))
    }
}
