/*
 * Offers a suspending call that returns upgrade information as a Result by passing straight
 * through to UpgradeRepository.
 */
package com.cyvidex.imbusinesskit.upgrade.domain

import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imbusinesskit.upgrade.repository.UpgradeRepository
import com.cyvidex.imcommonkit.net.v1.response.Result

object UpgradeUseCase {

    suspend fun upgradeInfo(): Result<UpgradeInfo> {
        return UpgradeRepository.upgradeInfo()
    }
}
