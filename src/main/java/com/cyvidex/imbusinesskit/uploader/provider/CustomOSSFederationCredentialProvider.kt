/*
 * Gives the OSS SDK temporary STS credentials by blocking on the StsUseCase fetch each time a
 * token is requested. A success with data replaces the stored OSSFederationToken. A failure or
 * null data returns the previous token unchanged.
 */
package com.cyvidex.imbusinesskit.uploader.provider

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.cyvidex.imbusinesskit.uploader.domain.StsUseCase
import com.cyvidex.imbusinesskit.uploader.entity.StsToken
import com.cyvidex.imcommonkit.net.v1.response.Result

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * OSS获取颁发Token
 */
class CustomOSSFederationCredentialProvider : OSSFederationCredentialProvider() {

    private var stsToken: OSSFederationToken = OSSFederationToken("", "", "", "")

    /**
     * runBlocking lets this synchronous override call the suspend fetch, blocking the calling
     * thread until the request finishes.
     */
    private fun getTokenResult(): Result<StsToken> = runBlocking {
        async {
            StsUseCase.getStsSignature()
        }.await()
    }

    override fun getFederationToken(): OSSFederationToken {

        // Keep the last token when the request did not succeed
        when (val result = getTokenResult()) {
            is Result.Success -> {
                result.data?.let {
                    // Arguments follow OSSFederationToken's order: key id, secret, security token,
                    // expiration.
                    stsToken = OSSFederationToken(
                        it.accessKeyId,
                        it.accessKeySecret,
                        it.securityToken,
                        it.expiration
                    )
                }
            }

            else -> {}
        }

        return stsToken
    }
}
