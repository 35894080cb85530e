/*
 * Holds mutable settings read by IMRetrofitClient.init. Interceptors are appended in call order
 * and added to the OkHttp builder in that same order.
 */
package com.cyvidex.imcommonkit.net

import okhttp3.EventListener
import okhttp3.Interceptor

class IMRetrofitConfig {
    var eventListenerFactory: EventListener.Factory? = null
    var cronetInitObserver : ((Boolean)->Unit)?=null
    var baseUrl: String? = null
    private val interceptors: ArrayList<Interceptor> = ArrayList()
    // cronet 加速
    var isCronet = false
    /**
     * 使用动态域名
     */
    var isAddRetrofitUrlManagerInterceptor = false

    fun  addInterceptor(interceptor: Interceptor){
        interceptors.add(interceptor)
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getInterceptors() :  ArrayList<Interceptor>{
        return interceptors
    }
}
