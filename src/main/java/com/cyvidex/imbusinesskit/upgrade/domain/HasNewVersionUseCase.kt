/*
 * Exposes a read-write hasNewVersion flag that is stored in and read from UpgradeRepository.
 */
package com.cyvidex.imbusinesskit.upgrade.domain

import com.cyvidex.imbusinesskit.upgrade.repository.UpgradeRepository

object HasNewVersionUseCase{

    var hasNewVersion: Boolean
        get() = UpgradeRepository.hasNewVersion
        set(value) { UpgradeRepository.hasNewVersion = value }


}
