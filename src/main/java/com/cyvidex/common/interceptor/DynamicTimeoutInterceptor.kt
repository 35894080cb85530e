/*
 * Picks connect, read and write timeouts per request from how its URL ends and applies them to
 * this call only through the chain's with-timeout methods, so the client's own settings stay as
 * they are. Every request starts at 60 seconds; seven scan and check endpoints drop to 2 seconds,
 * and five submit endpoints rise to 15. The tiers live in mutable companion fields, so code that
 * reassigns them changes the timeouts of all later requests.
 */
package com.cyvidex.common.interceptor

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class DynamicTimeoutInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Default tier, kept when no branch below matches.
        var connectTimeout = CLOSE_CONNECT_60
        var readTimeout = CLOSE_READ_60
        var writeTimeout = CLOSE_WRITE_60

        //根据特定 URL 设置超时
        val path = request.url.toUrl().toString()
        if (path.endsWith("lm/express/driver/v1/driver/pickup/checkScan")) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/packet/bagNumberCheck")
        ) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/pickup/problem/checkScan")
        ) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/packet/checkScan")
        ) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/delivery/delivery/scan")
        ) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/delivery/delivered/scan")
        ) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/delivery/returnDelivered/scan")
        ) {
            connectTimeout = CLOSE_CONNECT_2
            readTimeout = CLOSE_READ_2
            writeTimeout = CLOSE_WRITE_2
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/packet/packetSubmit")
        ) {
            // Batch submits get the middle tier, 15 seconds.
            connectTimeout = CLOSE_CONNECT_15
            readTimeout = CLOSE_READ_15
            writeTimeout = CLOSE_WRITE_15
        } else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/pickup/batchPickupSubmit")
        ) {
            connectTimeout = CLOSE_CONNECT_15
            readTimeout = CLOSE_READ_15
            writeTimeout = CLOSE_WRITE_15
        }
        else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/pickup/problem/batchProblemSubmit")
        ) {
            connectTimeout = CLOSE_CONNECT_15
            readTimeout = CLOSE_READ_15
            writeTimeout = CLOSE_WRITE_15
        }
        else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/delivery/delivered/deliveredDataSubmit")
        ) {
            connectTimeout = CLOSE_CONNECT_15
            readTimeout = CLOSE_READ_15
            writeTimeout = CLOSE_WRITE_15
        }
        else if (request.url.toUrl().toString()
                .endsWith("lm/express/driver/v1/driver/delivery/returnDelivered/returnDeliveredDataSubmit")
        ) {
            connectTimeout = CLOSE_CONNECT_15
            readTimeout = CLOSE_READ_15
            writeTimeout = CLOSE_WRITE_15
        }

        // 设置动态的超时时间
        return chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS)
            .withReadTimeout(readTimeout, TimeUnit.SECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.SECONDS)
            .proceed(request)
    }

    /**
     * Public vars rather than constants, assignable from anywhere; each name's suffix gives its
     * starting value in seconds.
     */
    companion object {

        var CLOSE_CONNECT_2: Int = 2 // 2 seconds
        var CLOSE_READ_2: Int = 2
        var CLOSE_WRITE_2: Int = 2

        var CLOSE_CONNECT_15: Int = 15 //15 seconds
        var CLOSE_READ_15: Int = 15
        var CLOSE_WRITE_15: Int = 15

        var CLOSE_CONNECT_60: Int = 60 // 60 seconds
        var CLOSE_READ_60: Int = 60
        var CLOSE_WRITE_60: Int = 60

    }
}
