/*
 * Domain entry for fetching an OSS STS token that passes StsRepository's Result through unchanged.
 */
package com.cyvidex.imbusinesskit.uploader.domain

import com.cyvidex.imbusinesskit.uploader.entity.StsToken
import com.cyvidex.imbusinesskit.uploader.repository.StsRepository
import com.cyvidex.imcommonkit.net.v1.response.Result

object StsUseCase {

    /**
     * 获取oss token
     */
    suspend fun getStsSignature(): Result<StsToken> {
        return StsRepository.getStsSignature()
    }

}
