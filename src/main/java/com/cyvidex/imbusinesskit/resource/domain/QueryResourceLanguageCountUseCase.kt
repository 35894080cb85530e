/*
 * Use case that returns the repository's count of language entries matching a project, version and
 * language type.
 */
package com.cyvidex.imbusinesskit.resource.domain

import com.cyvidex.imbusinesskit.resource.repository.ResourceRepository

object QueryResourceLanguageCountUseCase {

    fun queryResourceLanguageCount(project: String, version: String, langType: String): Int {
        return ResourceRepository.queryResourceLanguageCount(project, version, langType)
    }

}
