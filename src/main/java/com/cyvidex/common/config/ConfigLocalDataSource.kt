/*
 * Keeps user configuration in two stores. Config rows tagged with the current account's id go to
 * the DeliveryDataBase through configDao. A navigation config string goes to SharedPreferences
 * under one fixed key.
 */
package com.cyvidex.common.config

import android.content.SharedPreferences
import com.cyvidex.common.db.DeliveryDataBase
import com.cyvidex.common.db.entity.UserConfig
import com.cyvidex.common.login.AccountUserService

class ConfigLocalDataSource(
    private val deliveryDatabase: DeliveryDataBase,
    private val prefs: SharedPreferences,
    private val accountUserService: AccountUserService,
) {

    fun getUserConfig(id: String): UserConfig? {
        return deliveryDatabase.configDao().queryUserConfig(id)
    }

    fun saveUserConfig(config: String) {
        val userConfig = UserConfig().apply {
            // If no user is logged in, userId is null and the row is still inserted.
            userId = accountUserService.getUser()?.id
            setConfig(config)
        }
        deliveryDatabase.configDao().insertUserConfig(userConfig)
    }

    fun saveUserNavigationConfig(value: String) {
        val editor = prefs.edit()
        // The value is trimmed, so " abc " is read back as "abc".
        editor.putString(SP_KEY_USER_NAVIGATION_CONFIG, value.trim())
        editor.apply()
    }

    fun getUserNavigationConfig(): String {
        // Returns an empty string when nothing has been saved.
        return prefs.getString(SP_KEY_USER_NAVIGATION_CONFIG, "") ?: ""
    }

    companion object {
        private const val SP_KEY_USER_NAVIGATION_CONFIG = "sp_key_user_navigation_config"
    }

}
