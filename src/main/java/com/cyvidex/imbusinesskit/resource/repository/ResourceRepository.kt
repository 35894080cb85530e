/*
 * Keeps language packs in local storage in step with a remote list and returns them with their
 * messages attached. getLanguage can first fetch the remote language list and stamp each entry
 * with the app key and the given version. For each entry whose last-update date is not yet stored,
 * it downloads the pack URL as a properties file and saves its messages, then the language row. It
 * then reads that key and version back from local storage and attaches each language's messages.
 * The other methods pass straight through to ResourceLocalSource.
 */
package com.cyvidex.imbusinesskit.resource.repository

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.cyvidex.imbusinesskit.resource.resourceAppKey
import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.entity.ResourceMessage
import com.cyvidex.imcommonkit.net.v1.response.Result

import java.util.Properties

import okhttp3.OkHttpClient
import okhttp3.Request

object ResourceRepository {

    /**
     * 获取所有多语言语言标识
     */
    suspend fun getLanguage(version: String, isSyncServer: Boolean): List<ResourceLanguage>? {

        // Remote sync runs only when isSyncServer is true; a failed or empty remote result falls
        // through to whatever is already stored locally.
        if (isSyncServer) {
            val result = ResourceRemoteSource.getLanguage()
            if (result is Result.Success) {
                if (result.data?.isNotEmpty() == true) {
                    result.data?.forEach {

                        // project and version are set before the lookup because both the date
                        // check and the later insert read them from the entry.
                        it.project = resourceAppKey
                        it.version = version

                        // A count of zero means no stored row matches this project, langType,
                        // version and lastUpdDate, so a changed update date causes a fresh
                        // download; a null langType is looked up as "".
                        if (ResourceLocalSource.queryResourceLanguageCountByDate(
                                it.project,
                                it.langType ?: "",
                                it.version,
                                it.lastUpdDate
                            ) <= 0
                        ) {
                            // 获取资源语言包文件
                            insertResourceLanguage(it)
                        }
                    }
                }
            }
        }
        // Local storage is read after the sync whatever its outcome, so callers still get stored
        // packs when the remote call fails.
        val resourceLanguage =
            ResourceLocalSource.queryResourceLanguage(resourceAppKey, version)

        if (resourceLanguage == null) {
            return null
        }

        // Messages are loaded with one query per language, keyed on its langType with null mapped
        // to "".
        resourceLanguage.forEach {
            it.resourceMessageList = ResourceLocalSource.queryResourceMessage(
                resourceAppKey,
                it.langType ?: "",
                version
            )
        }

        return resourceLanguage
    }

    fun deleteLastVersionResource(currentVersion: String) {
        ResourceLocalSource.deleteOldVersionResourceLanguage(currentVersion)
        ResourceLocalSource.deleteOldVersionResourceMessage(currentVersion)
    }

    private fun insertResourceLanguage(
        resourceLanguage: ResourceLanguage
    ) {
        try {

            val resourceMessageList = mutableListOf<ResourceMessage>()

            // execute is a synchronous call, so the download runs on the caller's thread; a new
            // OkHttpClient is built for every pack.
            val request = Request.Builder().url(resourceLanguage.packageUrl).build()

            val call = OkHttpClient().newCall(request)
            val response = FirebasePerfOkHttpClient.execute(call)

            if (response.isSuccessful) {
                val inputStream = response.body?.byteStream()
                val props = Properties()
                props.load(inputStream)

                // Each property becomes one message: a line "title=Hello" gives messageCode
                // "title" and message "Hello", and every message takes the pack's langType,
                // project and version.
                props.stringPropertyNames().forEach { key ->
                    val resourceMessage = ResourceMessage().apply {
                        langType = resourceLanguage.langType ?: ""
                        project = resourceLanguage.project
                        version = resourceLanguage.version
                        messageCode = key
                        message = props.getProperty(key)
                    }
                    resourceMessageList.add(resourceMessage)
                }

                // The language row is written after its messages and only when the pack had
                // entries, so an empty or failed download leaves no row and the date check retries
                // it on the next sync.
                if (resourceMessageList.size > 0) {
                    ResourceLocalSource.insertResourceMessage(resourceMessageList)
                    ResourceLocalSource.insertResourceLanguage(resourceLanguage)
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so one failing pack does not stop the loop in
            // getLanguage.
            e.printStackTrace()
        }
    }

    fun queryResourceLanguageCount(
        project: String,
        version: String,
        langType: String
    ): Int {

        return ResourceLocalSource.queryResourceLanguageCount(project, version, langType)
    }

    fun queryResourceLanguageByLangType(
        project: String,
        version: String,
        langType: String
    ): ResourceLanguage? {

        return ResourceLocalSource.queryResourceLanguageByLangType(project, version, langType)
    }

    fun insertResourceConfig(resourceConfig: ResourceConfig) {

        ResourceLocalSource.insertResourceConfig(resourceConfig)
    }

    fun queryResourceConfig(name: String): ResourceConfig? {

        return ResourceLocalSource.queryResourceConfig(name)
    }
}
