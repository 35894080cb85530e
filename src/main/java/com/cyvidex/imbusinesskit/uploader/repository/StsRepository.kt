/*
 * Keeps the current STS token in memory, seeded from local storage when the object first loads,
 * and writes every change through to that storage.
 */
package com.cyvidex.imbusinesskit.uploader.repository

import com.cyvidex.imbusinesskit.uploader.entity.StsToken
import com.cyvidex.imcommonkit.net.v1.response.Result

object StsRepository {

    private var stsToken: StsToken? = StsTokenLocalDataSource.stsToken
        set(value) {
            field = value
            StsTokenLocalDataSource.stsToken = value
        }

    fun getStsToken() = stsToken

    fun clear() {
        stsToken = null
        StsTokenLocalDataSource.clear()
    }

    suspend fun getStsSignature(): Result<StsToken> {
        val response = StsRemoteDataSource.getStsSignature()
        if (response is Result.Success) {
            // Only a successful fetch replaces the cached token; errors leave the previous one in
            // place.
            stsToken = response.data
        }
        return response
    }
}
