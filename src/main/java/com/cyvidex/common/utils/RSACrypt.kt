/*
 * Encrypts a string with an embedded RSA public key. The key is Base64-decoded and parsed from
 * X.509 form on every call, and then used with PKCS#1 v1.5 padding. The ciphertext is returned as
 * Base64. Any failure returns null.
 */
package com.cyvidex.common.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSACrypt {
    private const val ALGORITHM = "RSA"
    private const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrTwxoTL1REQ1vJgrXqVpbG+EdNF+JFvQ/SLSO4MARMnPUXMx320oGklKEchR+JLcuxfIbRariYZAv7M+uhUcEatKhoYhA14zbshMpeEydpv2OFuPIz9t27miis0Qu2/WrZWj2GzZFi0tOdFvUeGT6aztJwomra8WRl925BN5+vwIDAQAB"

    /**
     * PKCS#1 v1.5 padding limits the plaintext to the key length in bytes minus 11. Longer data
     * makes doFinal throw, and the method returns null. The random padding gives a different
     * output for the same input on each call.
     */
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * 使用公钥加密数据
     * @param data： 加密的内容
     * @return return 返回加密的内容
     */
    fun encryptByPublicKey(data: String): String? {
        var encode: String? = null
        try {
            // 把公钥字符串转换为公钥对象
            val keyFactory = KeyFactory.getInstance(ALGORITHM)
            val encodedKey = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(encodedKey)) as RSAPublicKey
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // Kotlin's toByteArray encodes as UTF-8.
            val encrypt = cipher.doFinal(data.toByteArray())
            // NO_WRAP keeps the Base64 output on a single line.
            encode = Base64.encodeToString(encrypt, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encode
    }
}
