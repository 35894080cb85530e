/*
 * Server error codes; AuthTokenUtils compares incoming strings against code, and desc is a
 * readable label.
 */
package com.cyvidex.common.auth_utils

enum class ErrorCode (val code: String, val desc: String){

    ERROR_00018("00018", "Token invalid"),
    ERROR_00002("00002", "token未传入"),
    ERROR_FAIL("fail", "获取token失败"),
    ERROR_00020("00020", "其他设备登录");
}
