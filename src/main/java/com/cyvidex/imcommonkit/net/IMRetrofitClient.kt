/*
 * Holds one process-wide Retrofit instance built on a shared OkHttpClient.Builder. init stores the
 * Application and config, then adds the configured interceptors, network logging, timeouts and the
 * SSL factory to the builder before building Retrofit. When Cronet is enabled, init later adds
 * more interceptors and rebuilds asynchronously once the Play Services provider installs. create
 * hands out API services from whichever Retrofit instance is current, so init must run first.
 */
package com.cyvidex.imcommonkit.net

import android.app.Application
import android.util.Log
import com.google.android.gms.net.CronetProviderInstaller
import com.cyvidex.imcommonkit.net.cronet.CronetInterceptor
import com.cyvidex.imcommonkit.net.interceptor.IMHttpLoggingInterceptor
import com.cyvidex.imcommonkit.net.url_manager.RetrofitUrlManager
import com.cyvidex.imcommonkit.net.utils.AppContextUtils
import com.cyvidex.imcommonkit.net.utils.AppUtils
import com.cyvidex.imcommonkit.net.utils.HttpsUtils
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.chromium.net.CronetEngine
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 单例 Retrofit
 */
object  IMRetrofitClient {

    /**
     * The builder is kept and mutated rather than recreated, so every rebuild includes all
     * interceptors added earlier.
     */
    private var okhttpBuilder= OkHttpClient.Builder()
    private var retrofit: Retrofit? = null
    private var config: IMRetrofitConfig? = null


    /**
     * 初始化
     */
    fun init(context: Application,config: IMRetrofitConfig) {
        AppContextUtils.context = context
        this.config=config

        //加密方式
        val params = HttpsUtils.getSslSocketFactory()

        config.getInterceptors().forEach {
            okhttpBuilder.addInterceptor(it)
        }
        if (config.isAddRetrofitUrlManagerInterceptor){
            //动态域名
            RetrofitUrlManager.getInstance().with(okhttpBuilder)
        }

        // TIME_OUT is in minutes here, so connect, read and write each time out after five
        // minutes.
        okhttpBuilder.
            addNetworkInterceptor(getHttpLoggingInterceptor(context))
            .writeTimeout(TIME_OUT, TimeUnit.MINUTES)
            .connectTimeout(TIME_OUT, TimeUnit.MINUTES)
            .readTimeout(TIME_OUT, TimeUnit.MINUTES)
            .sslSocketFactory(params.sSLSocketFactory, params.trustManager)

        // Retrofit is built right away so create works before Cronet installation finishes.
        buildRetrofit(config.baseUrl)
        if (config.isCronet){
            //cronet
            CronetProviderInstaller.installProvider(context)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        okhttpBuilder
                            .addInterceptor(IMHttpLoggingInterceptor(getHttpLoggingInterceptor(context)))
                        val cronetEngine = CronetEngine.Builder(context).build()
                        okhttpBuilder.addInterceptor(CronetInterceptor.newBuilder(cronetEngine).build())
                        // Rebuilding replaces the retrofit field, so services created before this
                        // point keep the client without the Cronet interceptor.
                        buildRetrofit(config.baseUrl)
                        Log.i(
                            TAG,
                            "Successfully installed Play Services provider: $task"
                        )
                    } else {
                        Log.w(
                            TAG,
                            "Unable to load Cronet from Play Services",
                            task.exception
                        )
                    }
                    config.cronetInitObserver?.invoke(task.isSuccessful)
                }
        }
    }

    private fun buildRetrofit(baseUrl :String?){
        retrofit = Retrofit.Builder()
            .client(RetrofitUrlManager.getInstance().with(okhttpBuilder).build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }

    inline fun <reified T> create(): T= create(T::class.java)

    /**
     * 创建Api
     * @param serviceClass Class<T>
     * @return T
     */
    fun <T> create(serviceClass: Class<T>): T {
        val invoke =
            retrofit?.create(serviceClass)
        // Throws NullPointerException with this message when init has not built Retrofit yet.
        return Objects.requireNonNull(invoke, "Please initialize Retrofit")!!
    }

    private fun getHttpLoggingInterceptor(context: Application): HttpLoggingInterceptor {
        AppUtils.init(context)

        var level =
            HttpLoggingInterceptor.Level.BASIC
        // Debug builds log full request and response bodies, and other builds log only request and
        // response lines.
        if (AppUtils.isDebug()) {
            level = HttpLoggingInterceptor.Level.BODY
        }

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = level
        return interceptor
    }
}

const val TIME_OUT = 5L

const val TAG = "IMRetrofitClient"
