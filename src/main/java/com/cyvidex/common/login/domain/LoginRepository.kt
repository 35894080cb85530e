/*
 * Keeps login state consistent across a token store, a local user store and a remote service, and
 * mirrors the stored user in the in-memory user field. Successful remote results from login and
 * loggedUser are written to memory and the local store together through setLoggedInUser. A missing
 * auth token counts as logged out before any remote call is made. getInstance builds one shared
 * instance lazily.
 */
package com.cyvidex.common.login.domain

import com.cyvidex.common.auth_utils.AuthTokenLocalDataSource
import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.imcommonkit.net.v1.response.Result

/**
 * Class that requests authentication and user information from the remote data source and
 * maintains an in-memory cache of login status and user credentials information.
 */

class LoginRepository(
    private val tokenLocalDataSource: AuthTokenLocalDataSource,
    private val localDataSource: LoginLocalDataSource,
    private val remoteDataSource: LoginRemoteDataSource
) {

    /**
     * Starts from whatever the local store holds at construction, and only this class can reassign
     * it.
     */
    var user: LoggedInUser? = localDataSource.getUser()
        private set

    suspend fun loggedUser(isSyncServerUser: Boolean): Result<LoggedInUser?> {
        // Without a token, the user is cleared locally and success with null is returned without
        // contacting the server.
        if (tokenLocalDataSource.authToken == null) {
            user = null
            localDataSource.logout()
            return Result.Success(null)
        }
        // A failed remote fetch is ignored, and the locally stored user is returned instead.
        if (isSyncServerUser) {
            val result = remoteDataSource.loggedUser()
            if (result is Result.Success) {
                setLoggedInUser(result.data)
            }
        }
        return Result.Success(localDataSource.getUser())
    }


    suspend fun login(username: String, password: String, lang: String, timeZone: String)
    : Result<LoggedInUser> {
        val result = remoteDataSource.requestLogin(username, password, lang, timeZone)
        if (result is Result.Success) {
            setLoggedInUser(result.data)
        }
        return result
    }

    suspend fun logout(clearLocalTokenIfServerTokenClearSuccessful: Boolean): Result<Boolean> {
        if (tokenLocalDataSource.authToken == null) {
            return Result.Success(true)
        }

        val result = remoteDataSource.logout();

        // When this is true, local state is cleared only after the server confirms logout; when
        // false, it is cleared whatever the server returned.
        return if (clearLocalTokenIfServerTokenClearSuccessful) {
            if (result is Result.Success) {
                user = null
                localDataSource.logout()
                tokenLocalDataSource.clearToken()
                Result.Success(true, result.message)
            } else {
                // If the server fails, its error is passed back and the token and user stay in
                // place.
                result as Result.Error
            }
        } else {
            user = null
            localDataSource.logout()
            tokenLocalDataSource.clearToken()
            Result.Success(true)
        }
    }

    private fun setLoggedInUser(loggedInUser: LoggedInUser?) {
        this.user = loggedInUser
        localDataSource.setUser(loggedInUser)
    }

    companion object {

        @Volatile
        private var INSTANCE: LoginRepository? = null

        fun getInstance(
            tokenLocalDataSource: AuthTokenLocalDataSource,
            localDataSource: LoginLocalDataSource,
            remoteDataSource: LoginRemoteDataSource
        ): LoginRepository {
            // The volatile read gives a lock-free fast path, and the second check inside
            // synchronized stops two threads from each creating an instance. Later calls ignore
            // their arguments.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LoginRepository(
                    tokenLocalDataSource, localDataSource, remoteDataSource
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
