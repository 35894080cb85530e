/*
 * Wraps a network-level Throwable, exposed to readers as IMApiResponse.error.
 */
package com.cyvidex.imcommonkit.net.entity

internal open class ApiErrorResponse<T>(
    /**
     * 网络请求异常
     */
    var throwable: Throwable
) : IMApiResponse<T>(error = throwable)
