/*
 * Fetches five kinds of configuration from the common service: country, dictionary entries by type
 * code, global, print and punch settings. Each public getter runs one private request inside
 * v1SafeApiCall with its own failure message. Each private request passes the raw service response
 * through envelopeResponse to get a typed Result. The class keeps no state, so the calls can be
 * made in any order. Every public getter is declared nullable, so callers must handle null as well
 * as the Result cases.
 */
package com.cyvidex.common.config

import com.cyvidex.common.CommonServiceClient
import com.cyvidex.common.config.model.CountryConfig
import com.cyvidex.common.config.model.DicConfig
import com.cyvidex.common.config.model.GlobalConfig
import com.cyvidex.common.config.model.PrintConfig
import com.cyvidex.common.config.model.PunchConfig
import com.cyvidex.imcommonkit.common.net.v1SafeApiCall
import com.cyvidex.imcommonkit.net.v1.envelopeResponse
import com.cyvidex.imcommonkit.net.v1.response.Result

class ConfigRemoteDataSource {

    /**
     * The private requests are not wrapped themselves; each is called only from inside the
     * v1SafeApiCall block of its public getter.
     */
    private suspend fun requestGetCountryConfig(): Result<CountryConfig> =
        envelopeResponse(CommonServiceClient.commonService.getCountryConfig())

    private suspend fun requestGetDicConfigList(typeCode: String): Result<List<DicConfig>> =
        envelopeResponse(CommonServiceClient.commonService.getDicConfigList(typeCode))

    private suspend fun requestGetGlobalConfig(): Result<GlobalConfig> =
        envelopeResponse(CommonServiceClient.commonService.getGlobalConfig())

    private suspend fun requestGetPrintConfig(): Result<PrintConfig> =
        envelopeResponse(CommonServiceClient.commonService.getPrintConfig())

    private suspend fun requestGetPunchConfig(): Result<PunchConfig> =
        envelopeResponse(CommonServiceClient.commonService.getPunchConfig())

    suspend fun getCountryConfig(): Result<CountryConfig>? = v1SafeApiCall("getCountryConfig failed") {
        requestGetCountryConfig()
    }

    suspend fun getDicConfigList(typeCode: String): Result<List<DicConfig>>? = v1SafeApiCall("Get dic config failed") {
        requestGetDicConfigList(typeCode)
    }

    suspend fun getGlobalConfig(): Result<GlobalConfig>? = v1SafeApiCall("getGlobalConfig failed") {
        requestGetGlobalConfig()
    }

    suspend fun getPrintConfig(): Result<PrintConfig>? = v1SafeApiCall("getPrintConfig failed") {
        requestGetPrintConfig()
    }

    suspend fun getPunchConfig(): Result<PunchConfig>? = v1SafeApiCall("getPunchConfig failed") {
        requestGetPunchConfig()
    }
}
