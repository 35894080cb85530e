/*
 * Fetches the newest version through a lazily created Retrofit service and returns it wrapped in
 * Result. hasNewVersion is mutable state on the singleton, shared by whoever reads and sets it.
 */
package com.cyvidex.imbusinesskit.upgrade.repository

import com.cyvidex.imbusinesskit.upgrade.api.UpgradeNetApi
import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imcommonkit.common.net.v1SafeApiCall
import com.cyvidex.imcommonkit.net.IMRetrofitClient
import com.cyvidex.imcommonkit.net.v1.envelopeResponse
import com.cyvidex.imcommonkit.net.v1.response.Result

object UpgradeRepository {

    /**
     * Built on first use, so no client is created until upgradeInfo runs.
     */
    private val service: UpgradeNetApi by lazy {
        IMRetrofitClient.create(UpgradeNetApi::class.java)
    }

    /**
     * Whether a newer version than the installed one is known to exist.
     */
    var hasNewVersion: Boolean = false

    suspend fun upgradeInfo(): Result<UpgradeInfo> = v1SafeApiCall("get upgrade info failed") {
        envelopeResponse(service.getLastVersion())
    }
}
