/*
 * Holds one API result: the payload, status code and message, a success flag, extra values, and
 * either a transport Throwable or a business IMApiException. Every field is read-only and defaults
 * to null, or false for isSuccess. Each subclass fills at most one of data, error or apiExc. As an
 * IParser, it parses to itself.
 */
package com.cyvidex.imcommonkit.net.entity

import com.cyvidex.imcommonkit.net.parse.IParser
import java.io.Serializable

/**
 * Description ResponseData
 *
 */
open class IMApiResponse<out T>(
    /**
     * Response data
     */
    val data: T? = null,

    /**
     *接口状态码
     */
    val errorCode: String? = null,

    /**
     *接口消息
     */
    val errorMsg: String? = null,

    /**
     *接口请求是否成功
     */
    val isSuccess: Boolean = false,

    /**
     *其他类型数据
     */
    val otherParams: Map<String, Any?>? = null,

    /**
     * 网络请求异常
     */
    val error: Throwable? = null,

    /**
     * 接口异常
     */
    val apiExc: IMApiException? = null
) : IParser<T>, Serializable {
    /**
     * Nothing is left to parse, so the same instance is returned.
     */
    override fun onParse(): IMApiResponse<T> {
        return this
    }
}
