/*
 * Keeps access and refresh tokens in memory, mirrored in SharedPreferences. Both are read from
 * prefs once at construction; each setter queues the write with apply and then updates the field,
 * so later reads never touch prefs.
 */
package com.cyvidex.common.auth_utils

import android.content.SharedPreferences

class AuthTokenLocalDataSource(private val  prefs: SharedPreferences) {

    private var _authToken: String? = prefs.getString(KEY_ACCESS_TOKEN, null)
    private var _refreshToken: String? = prefs.getString(KEY_REFRESH_TOKEN, null)

    var authToken: String? = _authToken
        set(value) {
            with(prefs.edit()) {
                this.putString(KEY_ACCESS_TOKEN, value)
                apply()
            }
            field = value
        }

    var refreshToken: String? = _refreshToken
        set(value) {
            with(prefs.edit()) {
                this.putString(KEY_REFRESH_TOKEN, value)
                apply()
            }
            field = value
        }

    fun clearToken(){
        // Passing null through the setters removes both keys from prefs, not just the cached
        // values.
        authToken = null
        refreshToken = null
    }

    companion object{
        @Volatile
        private var INSTANCE: AuthTokenLocalDataSource? = null
        private const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        private const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"

        fun getInstance(sharedPreferences: SharedPreferences) =
            INSTANCE ?: synchronized(this){
                // Only the first call's SharedPreferences is used; once INSTANCE is set, later
                // arguments are ignored.
                INSTANCE ?: AuthTokenLocalDataSource(sharedPreferences).also {
                    INSTANCE = it
                }
            }
    }
}
