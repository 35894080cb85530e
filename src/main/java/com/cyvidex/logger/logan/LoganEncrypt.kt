/*
 * Default key and IV strings, sixteen characters each, used by Logger.initLogan.
 */
package com.cyvidex.logger.logan

/**
 * 加密配置
 */
object LoganEncrypt {
    const val ENCRYPT_IV: String = "AES_IV_16_BYTES_"
    const val ENCRYPT_AES_KEY: String = "AES_KEY_16_BYTES"
}
