/*
 * Finds the Cronet annotation on the Retrofit service method that made an OkHttp request, using
 * the request's Invocation tag.
 */
package com.cyvidex.imcommonkit.net.utils

import com.cyvidex.imcommonkit.net.cronet.Cronet
import java.lang.reflect.Method
import okhttp3.Request
import retrofit2.Invocation

object CronetUtils {
    fun getCronetAnnotation(retrofitMethod: Method?): Cronet? {
        // Returns null when the method is null or has no such annotation.
        return retrofitMethod?.annotations?.find { it is Cronet } as? Cronet
    }

    fun getRetrofitMethod(request: Request): Method? {
        return request.tag(Invocation::class.java)?.method()
    }
}
