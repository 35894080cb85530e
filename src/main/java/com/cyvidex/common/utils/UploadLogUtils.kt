/*
 * Holds an MMKV store resolved through Koin on first access, along with a key name for a login
 * account list.
 */
package com.cyvidex.common.utils

import com.tencent.mmkv.MMKV
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UploadLogUtils : KoinComponent {
    private const val LOGIN_ACCOUNT_LIST = "login_account_list"
    private val prefs: MMKV by inject()
    fun upload() {
    }

}
