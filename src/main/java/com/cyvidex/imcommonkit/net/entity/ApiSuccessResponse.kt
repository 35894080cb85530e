/*
 * Passes the value to IMApiResponse.data; all other fields keep their defaults.
 */
package com.cyvidex.imcommonkit.net.entity

internal open class ApiSuccessResponse<T>(
    var response: T
) : IMApiResponse<T>(data = response)
