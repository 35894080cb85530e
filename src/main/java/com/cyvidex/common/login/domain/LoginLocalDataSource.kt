/*
 * Stores the signed-in user's profile as separate SharedPreferences entries and rebuilds it on
 * read. setUser writes every field in one edit batch, and getUser reads them back. getUser treats
 * a missing or empty user code as "no user". logout removes those keys plus a scan order entry.
 * The resource list is kept as JSON text through JsonUtils, so all three methods must use the same
 * key constants from the companion object for a field to round-trip.
 */
package com.cyvidex.common.login.domain

import android.content.SharedPreferences
import androidx.core.content.edit

import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.common.login.model.Resource
import com.cyvidex.common.utils.JsonUtils

class LoginLocalDataSource constructor(private val prefs: SharedPreferences) {

    fun getUser(): LoggedInUser? {
        // When the key was never stored, the id reads as "0" rather than null.
        val userId: String? = prefs.getString(KEY_USER_ID, "0")
        val userCode: String? = prefs.getString(KEY_USER_CODE, null)
        val userNmae: String? = prefs.getString(KEY_USER_NAME, null)
        val userDriverCode: String? = prefs.getString(KEY_USER_DRIVER_CODE, null)
        val userOcName: String? = prefs.getString(KEY_USER_OC_NAME, null)
        val userDtlCode: String? = prefs.getString(KEY_USER_DTL_CODE, null)
        val userCountry: String? = prefs.getString(KEY_USER_COUNTRY, null)
        val userMobile: String? = prefs.getString(KEY_USER_MOBILE, null)
        val userPhone: String? = prefs.getString(KEY_USER_PHONE, null)
        val vendorName: String? = prefs.getString(KEY_VENDOR_NAME, null)
        val vendorCode: String? = prefs.getString(KEY_VENDOR_CODE, null)
        val userAvatar: String? = prefs.getString(KEY_USER_AVATAR, null)
        // An absent flag reads as true, unlike the string fields, which read as null.
        val isFirstLogin: Boolean = prefs.getBoolean(KEY_USER_FIST_LOGIN, true)
        val resource: String? = prefs.getString(KEY_USER_RESOURCE, null)
        // The user code is the only field that decides whether a user exists: if it is missing or
        // empty, null is returned even when other keys still hold values, e.g. user code "" with
        // name "A" stored gives null.
        if (userCode.isNullOrEmpty()) {
            return null;
        }
        // Arguments are positional, so this order must match the LoggedInUser constructor. The
        // resource list is decoded from the stored JSON text with JsonUtils.toList.
        return LoggedInUser(
            userCountry,
            userDriverCode,
            userId ?: "",
            userOcName,
            userCode,
            userNmae,
            isFirstLogin,
            userAvatar,
            userDtlCode,
            userMobile,
            userPhone,
            vendorName,
            vendorCode,
            JsonUtils.toList(resource, Resource::class.java)
        )
    }

    /**
     * A null argument writes nothing and leaves any stored entries as they are. Otherwise every
     * field is written inside one edit block, which applies the whole batch when the block ends.
     */
    fun setUser(value: LoggedInUser?) {
        value?.let {
            prefs.edit {
                putString(KEY_USER_ID, it.id)
                putString(KEY_USER_CODE, it.userCode)
                putString(KEY_USER_NAME, it.userName)
                putString(KEY_USER_DRIVER_CODE, it.driverCode)
                putString(KEY_USER_OC_NAME, it.ocName)
                putString(KEY_USER_DTL_CODE, it.dtlUserCode)
                putString(KEY_USER_COUNTRY, it.country)
                putString(KEY_USER_MOBILE, it.mobile)
                putString(KEY_USER_PHONE, it.phone)
                putString(KEY_VENDOR_NAME, it.vendorName)
                putString(KEY_VENDOR_CODE, it.vendorCode)
                putString(KEY_USER_AVATAR, it.profilePhotoUrl)
                putBoolean(KEY_USER_FIST_LOGIN, it.firstLogin)
                // SharedPreferences has no list type, so resources are stored as JSON text and
                // getUser decodes them back into Resource objects.
                putString(KEY_USER_RESOURCE, JsonUtils.toJson(it.resource))
            }
        }
    }

    /**
     * Removes the stored user keys in one edit batch, after which getUser returns null because the
     * user code is gone.
     */
    fun logout() {
        setUser(null)
        prefs.edit {
            remove(KEY_USER_ID)
            remove(KEY_USER_CODE)
            remove(KEY_USER_NAME)
            remove(KEY_USER_DRIVER_CODE)
            remove(KEY_USER_OC_NAME)
            remove(KEY_USER_DTL_CODE)
            remove(KEY_USER_COUNTRY)
            remove(KEY_USER_MOBILE)
            remove(KEY_USER_PHONE)
            remove(KEY_VENDOR_NAME)
            remove(KEY_VENDOR_CODE)
            remove(KEY_USER_AVATAR)
            remove(KEY_USER_FIST_LOGIN)
            // setUser never writes this key; it is public, so other code can store under the same
            // name, and logout clears it together with the user.
            remove(SCAN_PACKAGE_ORDERS)
            remove(KEY_USER_RESOURCE)
        }
    }

    /**
     * The avatar, first-login and scan keys are public, so code outside this class can reach the
     * same entries; the rest are used only here.
     */
    companion object {

        private const val KEY_USER_ID = "KEY_USER_ID"

        private const val KEY_USER_CODE = "KEY_USER_CODE"

        private const val KEY_USER_NAME = "KEY_USER_NAME"

        private const val KEY_USER_DRIVER_CODE = "KEY_USER_DRIVER_CODE"

        private const val KEY_USER_OC_NAME = "KEY_USER_OC_NAME"

        private const val KEY_USER_DTL_CODE = "KEY_USER_DTL_CODE"

        private const val KEY_USER_COUNTRY = "KEY_USER_COUNTRY"

        private const val KEY_USER_MOBILE = "KEY_USER_MOBILE"

        private const val KEY_USER_PHONE = "KEY_USER_PHONE"

        private const val KEY_VENDOR_NAME = "KEY_VENDOR_NAME"

        private const val KEY_VENDOR_CODE = "KEY_VENDOR_CODE"

        private const val KEY_USER_RESOURCE = "KEY_USER_RESOURCE"

        const val KEY_USER_AVATAR = "KEY_USER_AVATAR"

        const val KEY_USER_FIST_LOGIN = "KEY_USER_FIST_LOGIN"


        const val SCAN_PACKAGE_ORDERS = "scan_package_orders"

    }
}
