/*
 * Holds one shared Retrofit-created UploadNetApi, built on first access under a lock.
 */
package com.cyvidex.imbusinesskit.uploader.api

import com.cyvidex.imcommonkit.net.IMRetrofitClient

/**
 * 自定义http客户端
 */
object UploadHttpClient {

    val service: UploadNetApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
        IMRetrofitClient.create(UploadNetApi::class.java)
    }

}
