package com.cyvidex.redelivery

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.db.DBHelper
import com.cyvidex.common.di.injectModulesForCore
import com.cyvidex.common.interceptor.ClientAuthInterceptor
import com.cyvidex.common.interceptor.CommonHeadersInterceptor
import com.cyvidex.common.interceptor.DynamicTimeoutInterceptor
import com.cyvidex.common.interceptor.FirebasePerformanceInterceptor
import com.cyvidex.common.url_namager.UrlManager
import com.cyvidex.delivery.di.injectModulesForDelivery
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.resource.ResourceRoomAccessor
import com.cyvidex.imbusinesskit.uploader.FileUploader
import com.cyvidex.imcommonkit.common.IMApplication
import com.cyvidex.imcommonkit.net.IMRetrofitClient
import com.cyvidex.imcommonkit.net.IMRetrofitConfig
import com.cyvidex.logger.logan.Logger
import com.cyvidex.login.di.injectModulesForLogin
import com.cyvidex.me.di.injectModulesForMore
import com.cyvidex.pickup.di.injectModulesForPickup
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.kongzue.dialogx.DialogX
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The app's Application: registers the routes, starts Koin with every feature module, points
 * Retrofit, the URL manager and the uploader at the flavor's host, and loads the UI texts.
 */
class RedeliveryApplication : IMApplication() {

    override fun onCreate() {
        super.onCreate()
        // What ARouter's auto-register plugin writes into LogisticsCenter at build time.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        ROUTE_TABLES.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
        ARouter.init(this)
        DialogX.init(this)
        // The local log (Logan) that the uploader writes to.
        Logger.initLogan(this)
        // What ML Kit's init provider does on a device (Robolectric starts no library providers).
        MlKitContext.initializeIfNeeded(this)
        // The Koin modules and the Retrofit client live once per process.
        if (GlobalContext.getOrNull() == null) {
            startKoin { androidContext(this@RedeliveryApplication) }
            injectModulesForCore()
            injectModulesForLogin()
            injectModulesForMore()
            injectModulesForPickup()
            injectModulesForDelivery()
            val urlConfig = get<UrlManager>().init(FLAVOR)
            IMRetrofitClient.init(this, IMRetrofitConfig().apply {
                baseUrl = urlConfig?.host
                addInterceptor(get<CommonHeadersInterceptor>())
                addInterceptor(get<ClientAuthInterceptor>())
                addInterceptor(get<DynamicTimeoutInterceptor>())
                addInterceptor(get<FirebasePerformanceInterceptor>())
                addInterceptor(get<HttpLoggingInterceptor>())
                isAddRetrofitUrlManagerInterceptor = true
            })
            FileUploader.init(urlConfig?.endpoint.orEmpty(), urlConfig?.bucketName.orEmpty())
        }
        ResourceRoomAccessor.onGetDaoCallback = object : ResourceRoomAccessor.OnGetDaoCallback {
            override fun onGetResourceDao() = DBHelper.db.getResourceDao()
        }
        ResourceMessageManager.getInstance().init(this, RESOURCE_APP_KEY, null)
    }

    companion object {
        const val FLAVOR = "dev"
        const val RESOURCE_APP_KEY = "DriverApp"
        private val ROUTE_TABLES = listOf(
            "ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi",
            "ARouter\$\$Root\$\$app", "ARouter\$\$Providers\$\$app"
        )
    }
}
