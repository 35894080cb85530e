/*
 * Use case that forwards a language-list request to the repository. Both arguments are passed
 * through untouched, and the nullable result is returned as is.
 */
package com.cyvidex.imbusinesskit.resource.domain

import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.repository.ResourceRepository

object GetLanguageUseCase {

    suspend fun getLanguage(version: String, isSyncServer: Boolean): List<ResourceLanguage>? {
        return ResourceRepository.getLanguage(version, isSyncServer)
    }

}
