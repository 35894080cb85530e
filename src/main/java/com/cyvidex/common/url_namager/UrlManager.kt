/*
 * Chooses which server configuration the app talks to, keyed by a country code, and applies it.
 * init records the build flavor, seeds the list with one entry when it is empty, and restores the
 * country last saved in MMKV, falling back to "cn". setUrlConfig then reads that entry's
 * properties asset and picks the host, OSS endpoint and bucket name by flavor. It pushes the host
 * to RetrofitUrlManager, marks the entry checked and saves its country. Call init before calling
 * setUrlConfig directly, because flavorName stays null until then and no host keys are read.
 */
package com.cyvidex.common.url_namager

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import com.cyvidex.common.R
import com.cyvidex.imcommonkit.net.url_manager.RetrofitUrlManager
import com.cyvidex.imcommonkit_util.util.StringUtils
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.Properties
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UrlManager private constructor(
    val context: Context,
    val retrofitUrlManager: RetrofitUrlManager
) : KoinComponent {
    /**
     * Injected through Koin; it holds the chosen country under KEY_COUNTRY, in lowercase.
     */
    private val prefs: MMKV by inject()
    /**
     * Shared list that setUrlConfig marks; right after each setUrlConfig call, at most one entry
     * has isChecked set.
     */
    private val configs = ArrayList<UrlConfig>()

    /**
     * Set only by a setUrlConfig call that succeeds; it wraps the selected host as its point.
     */
    var currentPoint: UrlPoint? = null
        private set

    /**
     * Null until init runs; while it is null, setUrlConfig reads no host keys and the entry keeps
     * whatever host it already had.
     */
    private var flavorName: String? = null

    /**
     * Update the display name of [UrlConfig] from the current resources when getting the configs.
     */
    private fun updateLocaleForDisplayName() {
        // Only entries whose country is "cn" get their text refreshed, so a locale change shows up
        // on the next read.
        configs.forEach {
            if (CN == it.country) it.displayName = context.resources.getString(R.string.a)
        }
    }

    fun getCurrentServerConfig(): UrlConfig? {
        updateLocaleForDisplayName()
        // Returns the first checked entry. It returns null before any setUrlConfig call succeeds,
        // and after a call that returns null, since that call unchecks every entry first.
        configs.forEach {
            if (it.isChecked) return it
        }
        return null
    }

    fun getUrlConfigs(): List<UrlConfig> {
        updateLocaleForDisplayName()
        // Returns the backing list itself, so callers see later changes to isChecked and host.
        return configs
    }

    /**
     * flavor name, selects which host keys are read from the config file
     *
     * @return current [UrlConfig]
     */
    fun init(flavorName: String): UrlConfig? {
        this.flavorName = flavorName
        // Seeds only when the list is empty, so repeated init calls don't add a second "cn" entry.
        if (configs.size == 0) configs.add(
            UrlConfig(
                CN,
                context.resources.getString(R.string.a),
                "cn_url.properties",
                false
            )
        )
        for (config in configs) {
            // The saved value is the lowercased country from an earlier setUrlConfig call; it is
            // null on first run, which matches no entry.
            val countryFromConfig = prefs.getString(KEY_COUNTRY, null)
            val country = config.country.lowercase(Locale.getDefault())
            // Example: saved "cn" equals "cn".lowercase(), so setUrlConfig("cn") runs and its
            // result is returned.
            if (countryFromConfig == country) return setUrlConfig(config.country)
        }
        // With nothing saved or no match, this falls back to the "cn" entry.
        return setUrlConfig(CN)
    }

    /**
     * country code,like: "CN" "TH"
     *
     * @return current [UrlConfig]
     */
    fun setUrlConfig(country: String): UrlConfig? {
        var urlItem: UrlConfig? = null
        // Every flag is cleared before the search, so a failed lookup leaves no entry checked; the
        // comparison is exact and case-sensitive, and the last matching entry wins.
        configs.forEach {
            it.isChecked = false
            if (it.country == country) urlItem = it
        }
        val targetConfig = urlItem
        if (targetConfig == null) return null
        else {
            //url config file is empty
            if (StringUtils.isEmpty(targetConfig.configName)) {
                return null
            } else {
                val properties = Properties()
                val asset: AssetManager = context.assets
                // The file is opened by asset path; a missing file throws out of this method.
                val input = asset.open(targetConfig.configName!!)
                properties.load(input)
                flavorName?.let {
                    // Each flavor reads its own prefixed set of three keys; an unlisted flavor
                    // matches no branch and the host stays unchanged, and a missing key gives
                    // null.
                    when (flavorName) {
                        "china_test" -> {
                            targetConfig.apply {
                                host = properties.getProperty("CHINA_TEST_HOST")
                                endpoint =
                                    properties.getProperty("CHINA_TEST_OSS_ENDPOINT")
                                bucketName =
                                    properties.getProperty("CHINA_TEST_OSS_BUCKET_NAME")
                            }
                        }
                        "foreign_test" -> {
                            targetConfig.apply {
                                host = properties.getProperty("FOREIGN_TEST_HOST")
                                endpoint =
                                    properties.getProperty("FOREIGN_TEST_OSS_ENDPOINT")
                                bucketName =
                                    properties.getProperty("FOREIGN_TEST_OSS_BUCKET_NAME")
                            }
                        }
                        "uat" -> {
                            targetConfig.apply {
                                host = properties.getProperty("UAT_HOST")
                                endpoint = properties.getProperty("UAT_OSS_ENDPOINT")
                                bucketName = properties.getProperty("UAT_OSS_BUCKET_NAME")
                            }
                        }
                        "dev" -> {
                            targetConfig.apply {
                                host = properties.getProperty("DEV_HOST")
                                endpoint = properties.getProperty("DEV_OSS_ENDPOINT")
                                bucketName = properties.getProperty("DEV_OSS_BUCKET_NAME")
                            }
                        }
                        "pre" -> {
                            targetConfig.apply {
                                host = properties.getProperty("PRE_HOST")
                                endpoint = properties.getProperty("PRE_OSS_ENDPOINT")
                                bucketName = properties.getProperty("PRE_OSS_BUCKET_NAME")
                            }
                        }
                        "online" -> {
                            targetConfig.apply {
                                host = properties.getProperty("ONLINE_HOST")
                                endpoint = properties.getProperty("ONLINE_OSS_ENDPOINT")
                                bucketName = properties.getProperty("ONLINE_OSS_BUCKET_NAME")
                            }
                        }
                    }
                }
                // A null host becomes empty text for Retrofit's global domain.
                retrofitUrlManager.setGlobalDomain(targetConfig.host.orEmpty())
                targetConfig.isChecked = true
                // The country is saved lowercased so that init can compare it with
                // config.country.lowercase().
                prefs.edit().putString(KEY_COUNTRY, targetConfig.country.lowercase(Locale.getDefault())).apply()
                currentPoint = UrlPoint("", targetConfig.host)
                return targetConfig
            }
        }
    }

    companion object {

        /**
         * Holds only the application context, which getInstance passes in.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: UrlManager? = null

        private const val CN = "cn"

        private const val KEY_COUNTRY = "url_key_country"

        /**
         * Double-checked locking on the class with the volatile field; once the object exists,
         * later calls return it and ignore their arguments.
         */
        fun getInstance(context: Context, retrofitUrlManager: RetrofitUrlManager): UrlManager {
            if (instance == null) {
                synchronized(UrlManager::class.java) {
                    if (instance == null) {
                        instance = UrlManager(context.applicationContext, retrofitUrlManager)
                    }
                }
            }
            return instance!!
        }
    }
}
