/*
 * Gives callers one entry point for configuration. Country, dictionary, print and punch settings
 * are passed straight through from the remote source. Global settings are fetched remotely, stored
 * locally as JSON and read back later. Navigation settings live only in the local store as a plain
 * string.
 */
package com.cyvidex.common.config

import com.cyvidex.common.config.model.CountryConfig
import com.cyvidex.common.config.model.DicConfig
import com.cyvidex.common.config.model.GlobalConfig
import com.cyvidex.common.config.model.PrintConfig
import com.cyvidex.common.config.model.PunchConfig
import com.cyvidex.imcommonkit.net.utils.JsonFormatUtils
import com.cyvidex.imcommonkit.net.v1.response.Result

class ConfigRepository(
    private val configRemoteDataSource: ConfigRemoteDataSource,
    private val configLocalDataSource: ConfigLocalDataSource,
) {

    suspend fun getDicConfigList(typeCode: String): Result<List<DicConfig>>? {
        return configRemoteDataSource.getDicConfigList(typeCode)
    }

    suspend fun getCountryConfig(): Result<CountryConfig>? {
        return configRemoteDataSource.getCountryConfig()
    }

    /**
     * Reads only the local store and makes no network call, so it returns null until an entry
     * exists for this id, for example one saved by syncGlobalConfig.
     */
    fun getGlobalConfig(id: String): GlobalConfig?  {
        val local = configLocalDataSource.getUserConfig(id)
        if (local != null) {
            return JsonFormatUtils.fromJson(local.config, GlobalConfig::class.java)
        }
        return null
    }

    suspend fun syncGlobalConfig(): Result<GlobalConfig>? {
        val result = configRemoteDataSource.getGlobalConfig()
        if (result is Result.Success) {
            // Only a Success is written to the local store; on any other outcome the stored value
            // is left as it was. If toJson returns null, an empty string is saved instead.
            configLocalDataSource.saveUserConfig(JsonFormatUtils.toJson(result.data) ?: "")
        }
        return result
    }

    suspend fun getPrintConfig(): Result<PrintConfig>? {
        return configRemoteDataSource.getPrintConfig()
    }

    suspend fun getPunchConfig(): Result<PunchConfig>? {
        return configRemoteDataSource.getPunchConfig()
    }

    fun saveUserNavigationConfig(value: String) {
        configLocalDataSource.saveUserNavigationConfig(value)
    }
    fun getUserNavigationConfig(): String {
        return configLocalDataSource.getUserNavigationConfig()
    }

}
