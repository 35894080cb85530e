/*
 * Maps the server codes 4000, 4001, 5000 and 5001, each to the shared server-busy message.
 */
package com.cyvidex.imcommonkit.common.net

/**
 *
 *Describe: 服务错误码
 */

enum class ApiError constructor(
    var errorCode: String,
    var errorMsg: String
) {
    API_ERROR_4000("4000",SERVER_BUSY),
    API_ERROR_4001("4001",SERVER_BUSY),
    API_ERROR_5000("5000",SERVER_BUSY),
    API_ERROR_5001("5001",SERVER_BUSY);
}
