/*
 * Exposes base data, pickup rule and password calls; base data and password go through
 * MoreRemoteDataSource, while the pickup rule calls the common service directly.
 */
package com.cyvidex.common.config.basedata

import com.cyvidex.common.CommonServiceClient
import com.cyvidex.imcommonkit.net.executeHttp

class MoreRepository(
    private val moreRemoteDataSource: MoreRemoteDataSource,
) {
    suspend fun queryBaseData() = moreRemoteDataSource.queryBaseData()

    suspend fun queryPickUpRule() = executeHttp {
        CommonServiceClient.commonService.queryPickupRule()
    }

     suspend fun updatePassword(oldPassword: String, newPassword: String) =
        moreRemoteDataSource.updatePassword(oldPassword, newPassword)
}
