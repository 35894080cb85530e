/*
 * Use case that passes the current version to the repository's deletion of last-version resources.
 */
package com.cyvidex.imbusinesskit.resource.domain

import com.cyvidex.imbusinesskit.resource.repository.ResourceRepository

object DeleteLastVersionResourceUseCase {

    fun deleteLastVersionResource(currentVersion: String) {
        ResourceRepository.deleteLastVersionResource(currentVersion)
    }


}
