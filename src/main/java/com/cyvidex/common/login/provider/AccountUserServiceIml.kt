/*
 * Exposes login state and logout as a routed service, forwarding each call unchanged to a
 * LoginRepository obtained through Koin.
 */
package com.cyvidex.common.login.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.auth_utils.AuthTokenLocalDataSource
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.login.domain.LoginRepository
import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.imcommonkit.net.v1.response.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Registered with ARouter under this path so callers can look the service up by path.
 */
@Route(name = "AccountUserServiceIml", path = "/common/data")
class AccountUserServiceIml : AccountUserService,
    KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so a matching definition must be registered
     * before any method here runs.
     */
    private val loginRepository: LoginRepository by inject()
    private val authTokenLocalDataSource: AuthTokenLocalDataSource by inject()

    override suspend fun loggedUser(isSyncServerUser: Boolean): Result<LoggedInUser?> {
        return loginRepository.loggedUser(isSyncServerUser)
    }

    override suspend fun logout(clearLocalTokenIfServerTokenClearSuccessful: Boolean): Result<Boolean> {
        return loginRepository.logout(clearLocalTokenIfServerTokenClearSuccessful)
    }

    override fun getUser(): LoggedInUser? {
        return loginRepository.user
    }

    override fun init(context: Context?) {

    }
}
