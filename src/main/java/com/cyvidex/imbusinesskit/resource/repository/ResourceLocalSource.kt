/*
 * Local storage layer for resource config, language and message records. Every method delegates to
 * one ResourceDao taken from ResourceRoomAccessor, so ResourceRoomAccessor must be able to supply
 * it before any member here is first touched. Each method is a synchronous pass-through with no
 * caching or conversion, so results and nullability come straight from the DAO.
 */
package com.cyvidex.imbusinesskit.resource.repository

import com.cyvidex.imbusinesskit.resource.ResourceRoomAccessor
import com.cyvidex.imbusinesskit.resource.dao.ResourceDao
import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.entity.ResourceMessage

object ResourceLocalSource {

    /**
     * The DAO is read once, when the object initializes, so a later change to
     * ResourceRoomAccessor.resourceDao is not seen here.
     */
    private val resourceDao: ResourceDao = ResourceRoomAccessor.resourceDao


    fun deleteOldVersionResourceLanguage(currentVersion: String) {
        resourceDao.deleteOldVersionResourceLanguage(currentVersion)
    }

    fun deleteOldVersionResourceMessage(currentVersion: String) {
        resourceDao.deleteOldVersionResourceMessage(currentVersion)
    }

    fun insertResourceConfig(resourceConfig: ResourceConfig) {
        resourceDao.insertResourceConfig(resourceConfig)
    }

    fun insertResourceLanguage(resourceLanguage: ResourceLanguage) {
        resourceDao.insertResourceLanguage(resourceLanguage)
    }

    /**
     * This is the list overload of the single-record insert above, and Kotlin picks between them
     * by argument type.
     */
    fun insertResourceLanguage(resourceLanguageList: List<ResourceLanguage>) {
        resourceDao.insertResourceLanguage(resourceLanguageList)
    }

    fun insertResourceMessage(resourceMessageList: List<ResourceMessage>) {
        resourceDao.insertResourceMessage(resourceMessageList)
    }

    fun queryResourceConfig(name: String): ResourceConfig? {
        return resourceDao.queryResourceConfig(name)
    }

    fun queryResourceLanguage(project: String, version: String): List<ResourceLanguage>? {
        return resourceDao.queryResourceLanguage(project, version)
    }

    fun queryResourceLanguageByLangType(
        project: String,
        version: String,
        langType: String
    ): ResourceLanguage? {
        return resourceDao.queryResourceLanguageByLangType(project, version, langType)
    }

    fun queryResourceLanguageCount(project: String, version: String, langType: String): Int {
        return resourceDao.queryResourceLanguageCount(project, version, langType)
    }

    /**
     * The parameter order differs from queryResourceLanguageCount, because langType comes before
     * version here, so callers must not swap them.
     */
    fun queryResourceLanguageCountByDate(
        project: String,
        langType: String,
        version: String,
        lastUpdDate: String
    ): Int {
        return resourceDao.queryResourceLanguageCountByDate(project, langType, version, lastUpdDate)
    }

    /**
     * This returns a non-null list, unlike queryResourceLanguage, which may return null.
     */
    fun queryResourceMessage(
        project: String,
        langType: String,
        version: String
    ): List<ResourceMessage> {
        return resourceDao.queryResourceMessage(project, langType, version)
    }

}
