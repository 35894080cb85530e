/*
 * Keeps the access and refresh tokens in the default MMKV instance, used through the
 * SharedPreferences interface, so they persist across launches. The getters return null when
 * nothing is stored. clearToken passes null to both setters, and each setter uses the core-ktx
 * edit block, which applies its change without committing synchronously.
 */
package com.cyvidex.imcommonkit.common.global

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.tencent.mmkv.MMKV

@SuppressLint("StaticFieldLeak")
object AuthTokenStorageHelper{
    private const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
    private const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
    private val prefs: SharedPreferences = MMKV.defaultMMKV()

    fun clearToken() {
        setAuthToken(null)
        setRefreshToken(null)
    }

    fun getAuthToken(): String? = prefs.getString(KEY_ACCESS_TOKEN,null)

    fun getRefreshToken(): String? = prefs.getString(KEY_REFRESH_TOKEN,null)

    fun setAuthToken(value: String?) = prefs.edit {
        putString(KEY_ACCESS_TOKEN, value)
    }

    fun setRefreshToken(value: String?) = prefs.edit {
        putString(KEY_REFRESH_TOKEN, value)
    }
}
