/*
 * Use case that looks up a ResourceConfig by name in the repository and returns whatever it gives,
 * possibly null.
 */
package com.cyvidex.imbusinesskit.resource.domain

import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig
import com.cyvidex.imbusinesskit.resource.repository.ResourceRepository

object QueryResourceConfigUseCase {

    fun queryResourceConfig(name: String): ResourceConfig? {
        return ResourceRepository.queryResourceConfig(name)
    }

}
