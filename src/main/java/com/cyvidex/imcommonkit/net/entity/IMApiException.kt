package com.cyvidex.imcommonkit.net.entity

/**
 * 接口业务异常
 */
class IMApiException(
    /**
     * 状态码
     */
    var code: String?,
    /**
     * 异常信息
     */
    override var message: String?
) : Exception(
    message
)
