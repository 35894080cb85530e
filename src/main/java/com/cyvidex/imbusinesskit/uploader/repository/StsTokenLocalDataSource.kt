/*
 * Persists an STS token as four separate strings in the default MMKV store and rebuilds it on
 * read.
 */
package com.cyvidex.imbusinesskit.uploader.repository

import androidx.core.content.edit
import com.cyvidex.imbusinesskit.uploader.entity.StsToken
import com.tencent.mmkv.MMKV

object StsTokenLocalDataSource {
    private val prefs: MMKV = MMKV.defaultMMKV()
    private const val KEY_ACCESSKEY_ID: String = "KEY_ACCESSKEY_ID"
    private const val KEY_ACCESSKEY_SECRET: String = "KEY_ACCESSKEY_SECRET"
    private const val KEY_SECURITY_TOKEN: String = "KEY_SECURITY_TOKEN"
    private const val KEY_EXPIRATION: String = "KEY_EXPIRATION"

    /**
     * Reads yield a token only when all four keys are present; if any one is missing, the getter
     * returns null rather than a partial token.
     */
    var stsToken: StsToken?
        get() {
            val accessKeyId = prefs.getString(KEY_ACCESSKEY_ID,null)
            val accessKeySecret = prefs.getString(KEY_ACCESSKEY_SECRET,null)
            val securityToken = prefs.getString(KEY_SECURITY_TOKEN,null)
            val expiration = prefs.getString(KEY_EXPIRATION,null)

            return if (accessKeyId != null && accessKeySecret != null && securityToken != null && expiration != null) {
                // Constructor arguments are positional, with expiration before securityToken,
                // unlike the key order above.
                StsToken(accessKeyId, accessKeySecret, expiration, securityToken)
            } else {
                null
            }
        }
        set(value) {
            // Assigning null writes nothing, so existing values stay; clear overwrites each key
            // explicitly instead.
            value?.let {
                // The edit block groups all four puts into one edit.
                prefs.edit {
                    putString(KEY_ACCESSKEY_ID, it.accessKeyId)
                    putString(KEY_ACCESSKEY_SECRET, it.accessKeySecret)
                    putString(KEY_SECURITY_TOKEN, it.securityToken)
                    putString(KEY_EXPIRATION, it.expiration)
                }
            }
        }

    fun clear() {
        stsToken = null
        prefs.edit {
            putString(KEY_ACCESSKEY_ID, null)
            putString(KEY_ACCESSKEY_SECRET, null)
            putString(KEY_SECURITY_TOKEN, null)
            putString(KEY_EXPIRATION, null)
        }
    }
}
