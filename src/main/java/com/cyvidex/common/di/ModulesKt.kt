/*
 * Declares the core layer's Koin dependency modules and registers them with the running Koin
 * context. Definitions resolve each other through get(), so the interceptors, URL managers and
 * data sources draw on singletons declared in sibling modules, and all modules are loaded together
 * as one list. Koin must already be started with an Android application, because several
 * definitions call androidApplication(). The private helper builds an OkHttpClient whose TLS uses
 * the platform's default trust manager and falls back to a plain client.
 */
package com.cyvidex.common.di

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.Gson
import com.cyvidex.common.auth_utils.AuthTokenLocalDataSource
import com.cyvidex.common.authority.AuthorityManager
import com.cyvidex.common.config.ConfigLocalDataSource
import com.cyvidex.common.config.ConfigRemoteDataSource
import com.cyvidex.common.config.ConfigRepository
import com.cyvidex.common.config.basedata.OfflineRepository
import com.cyvidex.common.config.basedata.viwemodel.BasicDataViewModel
import com.cyvidex.common.db.DBHelper
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.interceptor.ClientAuthInterceptor
import com.cyvidex.common.interceptor.CommonHeadersInterceptor
import com.cyvidex.common.interceptor.DynamicTimeoutInterceptor
import com.cyvidex.common.interceptor.FirebasePerformanceInterceptor
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.login.domain.LoginLocalDataSource
import com.cyvidex.common.ui.scan.CancelScanCodeViewModel
import com.cyvidex.common.url_namager.UrlManager
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.url_manager.RetrofitUrlManager
import com.tencent.mmkv.MMKV
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

private const val TIMEOUT = 10L

/**
 * The lazy block runs once, on first access, so the module list is registered a single time
 * however often it is read.
 */
private val loadModules by lazy {
    loadKoinModules(
        listOf(
            dispatcherProviderModule,
            networkModule,
            fileUploaderModule,
            credentialProvider,
            preferencesModule,
            dataSourceModule,
            viewModel,
            authorityManager
        )
    )
}

val authorityManager = module {
    single { AuthorityManager.getInstance(get<LoginLocalDataSource>()) }
    OfflineRepository(
        getDatabase().recordDao
    )
}

val viewModel = module {
    // Declared as single, this instance is shared by every caller rather than scoped to a screen's
    // ViewModelStore.
    single { CancelScanCodeViewModel() }
    viewModel { BasicDataViewModel(get(), get()) }
    viewModel { IMBaseViewModel() }
}

/**
 * 工作线程调度者
 */
val dispatcherProviderModule = module {
    single { CoroutinesDispatcherProvider() }
}

/**
 * 网络提供者
 */
val networkModule = module {
    single { DynamicTimeoutInterceptor() }
    single { Gson() }
    single { FirebasePerformance.getInstance() }
    single { ClientAuthInterceptor(get(), get(), get()) }
    single { FirebasePerformanceInterceptor(get()) }
    single {
        // Version, package name and Android ID are read once, when this singleton is first
        // created, and then reused for every request.
        CommonHeadersInterceptor(
            appVersion = AppUtils.getAppVersionName(),
            appCode = AppUtils.getAppPackageName(),
            deviceId = DeviceUtils.getAndroidID()
        )
    }
    single {
        HttpLoggingInterceptor().apply {
            // NONE makes the interceptor pass requests through without logging anything.
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    }
    single { RetrofitUrlManager.getInstance() }
    single {
        // The cast fixes the type Koin looks up, so get() resolves the RetrofitUrlManager
        // singleton declared just above.
        UrlManager.getInstance(
            androidApplication(),
            get() as RetrofitUrlManager
        )
    }
}

val fileUploaderModule = module {
}

/**
 * 凭证管理者
 */
val credentialProvider = module {
    single { com.cyvidex.imbusinesskit.uploader.provider.CustomOSSFederationCredentialProvider() }
}

/**
 * 偏好设置
 */
val preferencesModule = module {
    single {
        // MMKV must be initialized before defaultMMKV() is called, so both run here the first time
        // any definition asks for MMKV.
        MMKV.initialize(androidApplication())
        MMKV.defaultMMKV()
    }
}

/**
 * 仓库
 */
val dataSourceModule = module {
    single { ConfigRemoteDataSource() }
    single { DBHelper.db }
    single { AuthTokenLocalDataSource(get<MMKV>()) }
    single {
        // The route is resolved when this singleton is first requested; a null or differently
        // typed result makes the cast throw at that point.
        ARouter.getInstance().build("/common/data")
            .navigation() as AccountUserService
    }

    single {
        // Named arguments bind the database from DBHelper.db, the shared MMKV instance and the
        // AccountUserService obtained through the router.
        ConfigLocalDataSource(
            deliveryDatabase = get(),
            prefs = get<MMKV>(),
            accountUserService = get()
        )
    }

    single { ConfigRepository(get(), get()) }
}

/**
 * 加载模块
 */
fun injectModulesForCore() {
    // Reading the property forces the lazy initializer; later calls find it already evaluated and
    // do nothing.
    loadModules
}

/**
 * 使用系统默认信任管理器创建OkHttpClient，失败时返回默认OkHttpClient
 *@return OkHttpClient
 */
private fun getUnsafeOkHttpClient(): OkHttpClient {
    return try {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trust anchors.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless there is exactly one X509TrustManager; the catch
        // below turns that into a default client.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            "Unexpected default trust managers: " + Arrays.toString(
                trustManagers
            )
        }
        val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager

        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManager)
            .build()
    } catch (e: Exception) {
        // Any failure in the TLS setup yields a client with OkHttp's own defaults.
        OkHttpClient()
    }
}
