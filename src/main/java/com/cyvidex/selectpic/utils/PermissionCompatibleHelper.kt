/*
 * Wraps RxPermissions for one Activity and exposes request methods that return an
 * Observable<Boolean> for fixed or caller-given permission sets. Each request first builds the
 * list of permissions not yet granted, then flatMaps into RxPermissions.request on the full set.
 * The emitted value is therefore that library's single combined answer for all the permissions.
 * setFuncName stores a name on the instance that later request calls pass along, so it must be
 * called before the request it should apply to. The Activity passed in must be a FragmentActivity.
 */
package com.cyvidex.selectpic.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.hardware.Camera
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

class PermissionCompatibleHelper(activity: Activity) {

    /**
     * The cast throws ClassCastException if the Activity is not a FragmentActivity.
     */
    private val mRxPermissions: RxPermissions = RxPermissions(activity as FragmentActivity)
    private var mFuncName: String? = null
    private val mActivity: Activity

    private fun checkNoGrantedPermissions(vararg permissions: String): Observable<List<String>> {
        // Keeps the caller's order. Only permissions for which isGranted returns false are added.
        val noGrantedPermissionList = mutableListOf<String>()
        for (permission in permissions) {
            if (!mRxPermissions.isGranted(permission)) {
                noGrantedPermissionList.add(permission)
            }
        }
        // Emits one list and completes, which lets the request methods chain into RxPermissions
        // through flatMap.
        return Observable.just(noGrantedPermissionList)
    }

    private fun checkPermissionsCancelCompatible(permissions: Array<out String>, funcName: String? = null, permissionName: String, required: Boolean = false): Observable<Boolean> {

        // The lambda ignores the not-granted list and requests every permission passed in.
        return checkNoGrantedPermissions(*permissions).flatMap({ noGrantedPermission ->
            mRxPermissions.request(*permissions)
        })
    }

    private fun checkPermissionsCompatible(
        permissions: Array<out String>,
        funcName: String? = null,
        permissionName: String,
        required: Boolean = true
    ): Observable<Boolean> {
        // RxPermissions.request emits true only when all requested permissions end up granted.
        return checkNoGrantedPermissions(*permissions)
            .flatMap({ mRxPermissions.request(*permissions) })
    }

    private fun checkPermissionsCompatible(vararg permissions: String): Observable<Boolean> {
        return checkNoGrantedPermissions(*permissions)
            .flatMap({ mRxPermissions.request(*permissions) })
    }

    private fun getPermissionsName(vararg permissions: String): String {
        val stringBuilder = StringBuilder()
        // Maps each known permission to its Chinese label and joins them with "、", e.g. CAMERA and
        // RECORD_AUDIO give "相机、录制音频".
        permissions.forEachIndexed { index, permission ->
            var nameStr = ""
            when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> nameStr = "读取存储"
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> nameStr = "写入存储"
                Manifest.permission.CAMERA -> nameStr = "相机"
                Manifest.permission.RECORD_AUDIO -> nameStr = "录制音频"
                Manifest.permission.ACCESS_COARSE_LOCATION -> nameStr = "粗略定位"
                Manifest.permission.ACCESS_FINE_LOCATION -> nameStr = "精准定位"
                Manifest.permission.CALL_PHONE -> nameStr = "拨打电话"
                Manifest.permission.READ_PHONE_STATE -> nameStr = "读取手机设备号"
                Manifest.permission.SEND_SMS -> nameStr = "发送短信"
            }
            // The separator is added only before a non-empty label, so a permission not listed in
            // the when adds no text of its own.
            if (index > 0 && nameStr.isNotEmpty()) {
                stringBuilder.append("、")
            }
            stringBuilder.append(nameStr)
        }
        return stringBuilder.toString()
    }

    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)
    }

    /**
     * Stops at the first permission not granted; with no arguments it returns true.
     */
    fun checkPermissionsIsGranted(vararg permissions: String): Boolean {
        permissions.forEach {
            if (!mRxPermissions.isGranted(it)) {
                return false
            }
        }

        return true
    }

    fun isCameraEnable(): Boolean {
        var camera: Camera? = null
        return try {
            // Opening the camera and writing its parameters back tests that it is really usable.
            // Any exception, including one from a device with no default camera, yields false.
            camera = Camera.open()
            val parameters = camera.parameters
            camera.parameters = parameters
            true
        } catch (e: Exception) {
            false
        } finally {
            // The camera is released in finally so this check never keeps the camera open.
            if (camera != null) {
                try {
                    camera.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun request(vararg permissions: String): Observable<Boolean> {
        // Builds the label from the permission list with getPermissionsName, unlike the fixed-set
        // methods, which pass literal labels.
        return checkPermissionsCompatible(permissions, mFuncName, getPermissionsName(*permissions))
    }

    /**
     * 打电话权限
     */
    fun requestCallPhone(): Observable<Boolean> {
        return checkPermissionsCompatible(arrayOf(Manifest.permission.CALL_PHONE), mFuncName, "拨打电话")
    }

    /**
     * 相机权限
     */
    fun requestCamera(): Observable<Boolean> {
        return checkPermissionsCompatible(arrayOf(Manifest.permission.CAMERA), mFuncName, "相机")
    }

    fun requestCameraAndStorage(): Observable<Boolean> {
        return checkPermissionsCompatible(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), mFuncName, "相机和写入存储权限")
    }

    fun requestCancel(vararg permissions: String): Observable<Boolean> {
        return checkPermissionsCancelCompatible(permissions, mFuncName, getPermissionsName(*permissions), false)
    }

    /**
     * 位置权限
     */
    fun requestLocation(): Observable<Boolean> {
        // The no-argument form always passes required = true.
        return requestLocation(true)
    }

    fun requestLocation(required: Boolean): Observable<Boolean> {
        return checkPermissionsCompatible(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), mFuncName, "定位", required
        )
    }

    fun requestPermission(vararg permissions: String): Observable<Boolean> {
        // The vararg overload passes no function name or label, only the permissions themselves.
        return checkPermissionsCompatible(*permissions)
    }

    /**
     * 发送短信权限
     */
    fun requestSendSms(): Observable<Boolean> {
        return checkPermissionsCompatible(arrayOf(Manifest.permission.SEND_SMS), mFuncName, "短信发送")
    }

    /**
     * 存储权限
     */
    fun requestStorage(): Observable<Boolean> {
        return checkPermissionsCompatible(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), mFuncName, "存储读写"
        )
    }

    /**
     * Returns this so the call can be chained before a request method.
     */
    fun setFuncName(funcName: String): PermissionCompatibleHelper {
        this.mFuncName = funcName
        return this
    }

    companion object {

        /**
         * Creates a new helper on every call; instances are not cached.
         */
        fun getInstance(activity: Activity): PermissionCompatibleHelper {
            return PermissionCompatibleHelper(activity)
        }

        fun showPermissionToast(ctx: Context?, vararg permissions: String) {
            permissions.joinToString("、")
        }
    }

    init {
        // Keeps the Activity for shouldShowRequestPermissionRationale, since RxPermissions only
        // holds it through the cast in mRxPermissions.
        mActivity = activity
    }
}
