package com.cyvidex.imcommonkit.net.v1.response

/**
 * A generic class that contains data and status about loading this data.
 */
sealed class Result<out T> {

    /**
     * Success holds the data given back by the resource.
     */
    data class Success<out T>(
        val data: T?,
        val message: String? = null
    ) : Result<T>()

    /**
     * Error holds the exception and HTTP code given back by the resource in case of failure.
     *   Exception - com.cyvidex.imcommonkit.net.entity.IMApiException
     */
    data class Error(
        val exception: Exception,
        val httpCode: String? = null
    ) : Result<Nothing>() {
    }

    /**
     * Only data or exception is printed; message and httpCode are left out.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
