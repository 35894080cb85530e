/*
 * Use case that hands a ResourceConfig straight to the repository for insertion, with no checks of
 * its own.
 */
package com.cyvidex.imbusinesskit.resource.domain

import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig
import com.cyvidex.imbusinesskit.resource.repository.ResourceRepository

object InsertResourceConfigUseCase {

    fun insertResourceConfig(resourceConfig: ResourceConfig) {
        ResourceRepository.insertResourceConfig(resourceConfig)
    }

}
