/*
 * Classifies server codes: judgeTokenInvalid accepts four ErrorCode values and judgeDeviceLogin
 * only 00020; null or unknown codes give false.
 */
package com.cyvidex.common.auth_utils

object AuthTokenUtils {

    fun judgeTokenInvalid(code: String?): Boolean {
        return code == ErrorCode.ERROR_FAIL.code
                || code == ErrorCode.ERROR_00002.code
                || code == ErrorCode.ERROR_00018.code
                || code == ErrorCode.ERROR_00020.code
    }

    fun judgeDeviceLogin(code: String?): Boolean {
        return code == ErrorCode.ERROR_00020.code
    }
}
