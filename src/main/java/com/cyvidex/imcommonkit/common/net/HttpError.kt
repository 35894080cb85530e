package com.cyvidex.imcommonkit.common.net

/**
 *
 *Describe: Http异常错误码
 *1000～1999 http错误码
 */
enum class HttpError constructor(var code: String, var message:String) {
    //网络错误
    HTTP_EXCEPTION_1000("1000", NETWORK_ERROR),
    //数据解析错误
    HTTP_EXCEPTION_1001("1001", NETWORK_ERROR),
    //请求超时
    HTTP_EXCEPTION_1002("1002",  NETWORK_ERROR),
    //DNS解析错误
    HTTP_EXCEPTION_1003("1003", NETWORK_ERROR),
    //500
    HTTP_EXCEPTION_1004("1004", SERVER_ERROR),
}
