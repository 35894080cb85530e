/*
 * Use case that asks the repository for a single ResourceLanguage matching a project, version and
 * language type. The nullable result is passed back unchanged.
 */
package com.cyvidex.imbusinesskit.resource.domain

import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.repository.ResourceRepository

object QueryResourceLanguageByLangTypeUseCase {

    fun queryResourceLanguageByLangType(
        project: String,
        version: String,
        langType: String
    ): ResourceLanguage? {
        return ResourceRepository.queryResourceLanguageByLangType(project, version, langType)
    }

}
