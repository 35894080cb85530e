/*
 * Translates message codes into text for the current locale, using properties files from the app's
 * language asset folder and languages loaded through the domain use cases. A singleton keeps the
 * application context, the current Locale and a map from language key to Properties. init,
 * initResource, syncResource and both getSupportLanguage methods refill that map on IO coroutines,
 * delete records of older app versions and re-resolve the locale. getMessage reads only the map,
 * so init must run first. updateCurrentLocale picks the locale, and updateLocale pushes it into
 * the JVM default and the app resources.
 */
package com.cyvidex.imbusinesskit.resource

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import com.cyvidex.imbusinesskit.resource.domain.DeleteLastVersionResourceUseCase
import com.cyvidex.imbusinesskit.resource.domain.GetLanguageUseCase
import com.cyvidex.imbusinesskit.resource.domain.InsertResourceConfigUseCase
import com.cyvidex.imbusinesskit.resource.domain.QueryResourceConfigUseCase
import com.cyvidex.imbusinesskit.resource.domain.QueryResourceLanguageByLangTypeUseCase
import com.cyvidex.imbusinesskit.resource.domain.QueryResourceLanguageCountUseCase
import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.utils.LocaleUtils
import com.cyvidex.imbusinesskit.resource.utils.VersionUtils
import com.cyvidex.imcommonkit_util.util.AppUtils
import java.util.Locale
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 国际化文字快捷调用方法
 */
fun String.toLocaleString(vararg args: String): String {
    // Shortcut for getMessage on the receiver string; it throws IllegalStateException until init
    // has stored a context.
    return ResourceMessageManager.getInstance().getMessage(this, *args)
}

class ResourceMessageManager private constructor() {

    /**
     * Set to true only at the end of init's coroutine; getInitState polls it.
     */
    private var isInit = false

    /**
     * Computed once, at construction, from the mapped system locale. A DEFAULT_LOCALE set later
     * takes effect only when updateCurrentLocale falls through to getSystemLocale again.
     */
    private var currentLocale = getSystemLocale()

    /**
     * Holds the application context from init. It is null until then, which makes getMessage throw
     * and the mContext!! calls fail.
     */
    private var mContext: Context? = null

    /**
     * Keys are either locale strings derived from asset file names or langType values of loaded
     * languages. getMessage probes the full locale string first and then the bare language.
     */
    private val resourceMessageCache = ConcurrentHashMap<String, Properties>()

    /**
     * A language with no messages is skipped, so it doesn't wipe an earlier entry for the same
     * key. A non-empty one replaces the whole Properties under its langType, or under the empty
     * key when langType is null, rather than merging with it. Any exception stops processing of
     * the remaining languages.
     */
    private fun flushCache(resourceLanguageList: List<ResourceLanguage>?) {
        if (resourceLanguageList == null) {
            return
        }
        try {
            resourceLanguageList.forEach { resourceLanguage ->
                val properties = Properties()
                resourceLanguage.resourceMessageList?.forEach { resourceMessage ->
                    properties.setProperty(
                        resourceMessage.messageCode,
                        resourceMessage.message
                    )
                }
                if (properties.stringPropertyNames().size > 0) {
                    val langType = resourceLanguage.langType ?: ""
                    resourceMessageCache[langType] = properties
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each file under the language asset folder becomes one Properties, keyed by the locale
     * LocaleUtils derives from its name with resourceAppKey as the base name. An exception ends
     * the loop for the remaining files. Without a context this does nothing.
     */
    private fun flushCacheByAssets() {
        try {
            mContext?.assets?.list(LANGUAGE_DIR)?.forEach { fileName ->
                val locale = LocaleUtils.getLocaleByFileName(
                    baseName = resourceAppKey,
                    fileName = fileName
                )
                val properties = Properties()
                mContext?.resources?.assets?.open(LANGUAGE_DIR + "/" + fileName)?.let { inputStream ->
                    properties.load(inputStream)
                    val localeString = LocaleUtils.getLocaleString(locale)
                    resourceMessageCache[localeString] = properties
                    inputStream.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first locale of the context's configuration, using the list form from API 24 on,
     * or null when there is no context or reading fails.
     */
    private fun getCurrentLocale(): Locale? {
        try {
            mContext?.let {
                val config: Configuration = it.resources.configuration
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.locales[0]
                } else {
                    config.locale
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Example: message "Hi {0}, {1} left" with args "Ann" and "Bob" gives "Hi Ann, Bob left". A
     * placeholder with no matching argument stays as written, and a literal backslash-n becomes a
     * real newline.
     */
    private fun replacePlaceholder(message: String, vararg args: String): String {
        var newMessage = message
        args.indices.forEach {
            newMessage = newMessage.replace("{" + it + "}", args[it])
        }
        return newMessage.replace("\\n", "\n")
    }

    /**
     * Example: Locale("es", "MX") gives "es_MX", while a language-only Locale("en", "") gives
     * "en_" with a trailing underscore.
     */
    fun getCurrentLocaleString(): String {
        return currentLocale.language + "_" + currentLocale.country
    }

    /**
     * Looks up the stored language for the current app version by the full locale string, then by
     * the language alone, and returns null if neither exists. It needs init first because of
     * mContext!!.
     */
    fun getCurrentResourceLanguage(): ResourceLanguage? {
        var resourceLanguage = QueryResourceLanguageByLangTypeUseCase.queryResourceLanguageByLangType(
            project = resourceAppKey,
            version = VersionUtils.getVersionName(mContext!!),
            langType = LocaleUtils.getLocaleString(currentLocale)
        )
        if (resourceLanguage == null) {
            resourceLanguage = QueryResourceLanguageByLangTypeUseCase.queryResourceLanguageByLangType(
                project = resourceAppKey,
                version = VersionUtils.getVersionName(mContext!!),
                langType = currentLocale.language
            )
        }
        return resourceLanguage
    }

    /**
     * Calls the listener on the main thread once isInit turns true within 10 seconds. After a
     * timeout it runs init again with the stored context and key, and init also posts the listener
     * to the main thread. An earlier init is required, or mContext!! throws.
     */
    fun getInitState(onInitSuccessListener: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            while (!isInit && System.currentTimeMillis() - startTime < 10 * 1000) {
                // If the initialization status is not marked as initialized and the timeout condition
                // of 10 seconds has not been met, the loop continues. This blocks the current
                // thread until initialization is complete or the timeout is reached.
            }
            if (isInit) {
                GlobalScope.launch(Dispatchers.Main) {
                    onInitSuccessListener()
                }
            } else {
                init(mContext!!, resourceAppKey) {
                    onInitSuccessListener()
                }
            }
        }
    }

    /**
     * A missing or empty message yields the code itself, so until the cache is filled every lookup
     * returns its code.
     */
    fun getMessage(code: String, vararg args: String): String {
        mContext?.let {
            val localeLocationString = LocaleUtils.getLocaleString(currentLocale)
            // 优先使用与当前语言区域完全匹配的资源，找不到再按语言匹配
            var message =
                resourceMessageCache[localeLocationString]?.getProperty(code) ?: run {
                    resourceMessageCache[currentLocale.language]?.getProperty(code)
                }
            if (null != message && message.isNotEmpty()) {
                message = replacePlaceholder(message, *args)
            } else {
                message = code
            }
            return message
        } ?: run {
            throw java.lang.IllegalStateException("Please call Init method")
        }
    }

    /**
     * Suspends through the server sync. When the result is null, nothing is added to the cache,
     * but older-version records are still deleted, the locale is still re-resolved and an empty
     * list is returned.
     */
    suspend fun getSupportLanguage(): List<ResourceLanguage> {
        val resourceLanguageList = GetLanguageUseCase.getLanguage(
            version = VersionUtils.getVersionName(context = mContext!!),
            isSyncServer = true
        )
        flushCache(resourceLanguageList)
        // 更新后，删除旧版本的资源记录
        DeleteLastVersionResourceUseCase.deleteLastVersionResource(
            currentVersion = VersionUtils.getVersionName(context = mContext!!)
        )
        mContext?.let { context ->
            updateCurrentLocale(context)
        }
        return if (resourceLanguageList.isNullOrEmpty()) {
            listOf()
        } else {
            resourceLanguageList
        }
    }

    /**
     * The context and key are stored before the coroutine starts, so getMessage stops throwing at
     * once. Assets load first and locally stored languages (isSyncServer = false) second, so a
     * stored language replaces an asset set with the same key. The listener runs on the main
     * thread after the locale is resolved.
     */
    fun init(context: Context, resAppKey: String, onInitSuccessListener: (() -> Unit)?) {
        mContext = context.applicationContext
        resourceAppKey = resAppKey
        GlobalScope.launch(Dispatchers.IO) {
            flushCacheByAssets()
            val resourceLanguageList = GetLanguageUseCase.getLanguage(
                version = VersionUtils.getVersionName(context = mContext!!),
                isSyncServer = false
            )
            flushCache(resourceLanguageList)
            // 更新后，删除旧版本的资源记录
            DeleteLastVersionResourceUseCase.deleteLastVersionResource(
                currentVersion = VersionUtils.getVersionName(context = mContext!!)
            )
            mContext?.let { context ->
                updateCurrentLocale(context)
            }
            isInit = true
            GlobalScope.launch(Dispatchers.Main) {
                onInitSuccessListener?.invoke()
            }
        }
    }

    /**
     * Works like init but syncs with the server and leaves isInit unchanged. It throws
     * IllegalStateException before launching if init has not set a context.
     */
    fun initResource(onInitResourceSuccessListener: (() -> Unit)?) {
        if (null == mContext) {
            throw java.lang.IllegalStateException("Please call InitResource method")
        }
        GlobalScope.launch(Dispatchers.IO) {
            flushCacheByAssets()
            val resourceLanguageList = GetLanguageUseCase.getLanguage(
                version = VersionUtils.getVersionName(context = mContext!!),
                isSyncServer = true
            )
            flushCache(resourceLanguageList)
            // 更新后，删除旧版本的资源记录
            DeleteLastVersionResourceUseCase.deleteLastVersionResource(
                currentVersion = VersionUtils.getVersionName(context = mContext!!)
            )
            mContext?.let { context ->
                updateCurrentLocale(context)
            }
            GlobalScope.launch(Dispatchers.Main) {
                onInitResourceSuccessListener?.invoke()
            }
        }
    }

    /**
     * The chosen langType is saved under RESOURCE_CONFIG_NAME_LOCALE. updateCurrentLocale then
     * reads it back and keeps it only if stored resources exist for it in the current version;
     * otherwise it falls back to the system locale.
     */
    fun setCurrentLocale(resourceLanguage: ResourceLanguage) {
        currentLocale =
            LocaleUtils.getLocaleByLocaleStr(localeStr = resourceLanguage.langType ?: "")
        InsertResourceConfigUseCase.insertResourceConfig(
            resourceConfig = ResourceConfig().apply {
                name = RESOURCE_CONFIG_NAME_LOCALE
                value = (resourceLanguage.langType ?: "")
            }
        )
        mContext?.let { context ->
            updateCurrentLocale(context)
        }
    }

    /**
     * Only fixLocaleByLanguage reads this, and it overrides every language mapping; currentLocale
     * itself is not changed here.
     */
    fun setDefaultLocale(locale: Locale) {
        DEFAULT_LOCALE = locale
    }

    /**
     * Runs a server sync without waiting for it. Unlike the other refresh paths, it resolves the
     * locale before deleting older-version records.
     */
    fun syncResource() {
        if (null == mContext) {
            throw java.lang.IllegalStateException("Please call InitResource method")
        }
        GlobalScope.launch(Dispatchers.IO) {
            val resourceLanguageList = GetLanguageUseCase.getLanguage(
                version = VersionUtils.getVersionName(context = mContext!!),
                isSyncServer = true
            )
            flushCache(resourceLanguageList)
            mContext?.let { context ->
                updateCurrentLocale(context)
            }
            // 更新后，删除旧版本的资源记录
            DeleteLastVersionResourceUseCase.deleteLastVersionResource(
                currentVersion = VersionUtils.getVersionName(context = mContext!!)
            )
        }
    }

    /**
     * Resolution order: the saved choice if resources exist for it; else the full system locale
     * string; else the system language alone; else the mapped default from getSystemLocale.
     * Example: a system locale of es-AR with only language-level es resources yields Locale("es",
     * "").
     */
    fun updateCurrentLocale(context: Context) {
        val resourceConfig = QueryResourceConfigUseCase.queryResourceConfig(
            RESOURCE_CONFIG_NAME_LOCALE
        )
        if (null != resourceConfig) {
            val count = QueryResourceLanguageCountUseCase
                .queryResourceLanguageCount(
                    project = resourceAppKey,
                    version = VersionUtils.getVersionName(context = mContext!!),
                    langType = resourceConfig.value
                )
            if (count > 0) {
                currentLocale = LocaleUtils.getLocaleByLocaleStr(localeStr = resourceConfig.value)
                updateLocale(context)
                return
            }
        }
        val systemLocale = getCurrentLocale()
        if (null != systemLocale) {
            var count = QueryResourceLanguageCountUseCase
                .queryResourceLanguageCount(
                    project = resourceAppKey,
                    version = VersionUtils.getVersionName(context = mContext!!),
                    langType = LocaleUtils.getLocaleString(systemLocale)
                )
            // When the full system locale matches, this branch returns without calling
            // updateLocale, so Locale.setDefault and the resources configuration keep their
            // previous values.
            if (count > 0) {
                currentLocale = systemLocale
                return
            } else {
                count = QueryResourceLanguageCountUseCase
                    .queryResourceLanguageCount(
                        project = resourceAppKey,
                        version = VersionUtils.getVersionName(context = mContext!!),
                        langType = (systemLocale.language ?: "")
                    )
                if (count > 0) {
                    currentLocale = Locale(systemLocale.language, "")
                    updateLocale(context)
                    return
                }
            }
        }
        // Last resort: getSystemLocale applies DEFAULT_LOCALE or the fixed language-to-region
        // mapping, so, for example, a French system ends up as en_US unless DEFAULT_LOCALE is set.
        currentLocale = getSystemLocale()
        updateLocale(context)
    }

    /**
     * Reduces the locale to language and country, makes it the JVM default, and applies it with
     * its layout direction to the context's resources, so ar_SA switches layouts to right-to-left.
     * Failures are only printed.
     */
    fun updateLocale(context: Context?) {
        try {
            context?.let {
                val locale = Locale(currentLocale.language, currentLocale.country)
                Locale.setDefault(locale)
                val resources: Resources = it.resources
                val displayMetrics: DisplayMetrics = resources.displayMetrics
                val configuration: Configuration = Configuration()
                configuration.locale = locale
                configuration.setLayoutDirection(locale)
                resources.updateConfiguration(configuration, displayMetrics)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callback form of getSupportLanguage: the listener runs on the main thread and is not called
     * at all when the language list is null.
     */
    fun getSupportLanguage(onGetSupportLanguageListener: ((List<ResourceLanguage>) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val resourceLanguageList = GetLanguageUseCase.getLanguage(
                version = VersionUtils.getVersionName(context = mContext!!),
                isSyncServer = true
            )
            flushCache(resourceLanguageList)
            // 更新后，删除旧版本的资源记录
            DeleteLastVersionResourceUseCase.deleteLastVersionResource(
                currentVersion = VersionUtils.getVersionName(context = mContext!!)
            )
            mContext?.let { context ->
                updateCurrentLocale(context)
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (resourceLanguageList != null) {
                    onGetSupportLanguageListener?.invoke(resourceLanguageList)
                }
            }
        }
    }

    companion object {

        /**
         * The singleton keeps a Context; init stores the application context there.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ResourceMessageManager? = null

        /**
         * Asset subfolder that flushCacheByAssets reads.
         */
        private const val LANGUAGE_DIR = "language"

        /**
         * Config row name under which setCurrentLocale saves the chosen langType, and which
         * updateCurrentLocale reads.
         */
        private const val RESOURCE_CONFIG_NAME_LOCALE = "resource_config_name_locale"

        /**
         * When set, this replaces the result of every language mapping in fixLocaleByLanguage.
         */
        var DEFAULT_LOCALE: Locale? = null

        /**
         * Double-checked creation on the volatile field, so at most one instance is built even
         * when first calls race.
         */
        fun getInstance() = instance ?: synchronized(ResourceMessageManager::class.java) {
            instance ?: ResourceMessageManager().also { instance = it }
        }

        /**
         * Takes the first entry of the default LocaleList from API 24 on, otherwise
         * Locale.getDefault, then maps it.
         */
        private fun getSystemLocale(): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fixLocaleByLanguage(LocaleList.getDefault()[0])
            } else {
                fixLocaleByLanguage(Locale.getDefault())
            }
        }

        /**
         * Keeps only the language and assigns a fixed region: zh to zh_CN (en_US for two app
         * packages), es to es_MX, ar to ar_SA, anything else en_US. For example, de_AT becomes
         * en_US and es_AR becomes es_MX.
         */
        private fun fixLocaleByLanguage(locale: Locale): Locale {
            if (null != DEFAULT_LOCALE) {
                return DEFAULT_LOCALE!!
            }
            return when (locale.language) {
                "zh" -> {
                    // The delivery apps use en-US instead of zh-CN
                    if (AppUtils.getAppPackageName() == "com.scm.app.deliveryapp"
                        || AppUtils.getAppPackageName() == "com.cyvidex.redelivery"
                    ) {
                        Locale("en", "US")
                    } else {
                        Locale("zh", "CN")
                    }
                }

                "es" -> {
                    Locale("es", "MX")
                }

                "ar" -> {
                    Locale("ar", "SA")
                }

                else -> {
                    Locale("en", "US")
                }
            }
        }
    }
}
