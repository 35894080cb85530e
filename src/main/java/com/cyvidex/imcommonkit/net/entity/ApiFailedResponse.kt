/*
 * Wraps a business IMApiException, exposed to readers as IMApiResponse.apiExc.
 */
package com.cyvidex.imcommonkit.net.entity

open class ApiFailedResponse<T>(
    /**
     * 接口异常
     */
    var apiException: IMApiException
) : IMApiResponse<T>(apiExc = apiException)
