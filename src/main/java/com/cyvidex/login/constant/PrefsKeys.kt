/*
 * Holds key strings used to store login data in preferences.
 */
package com.cyvidex.login.constant

object PrefsKeys {
    // 登录账号
    const val LOGIN_ACCOUNT = "login_account"
}
