/*
 * Signs in, loads the current user and signs out through the login service, turning each response
 * into a Result with envelopeResponse. requestLogin saves the returned access and refresh tokens
 * in the token data source before loading the user. Loading the user is a chain of two requests:
 * first the user info, then the driver portal resources, whose child entries are attached to the
 * user. loggedUser and logout pass their requests to v1SafeApiCall along with an error message.
 */
package com.cyvidex.common.login.domain

import com.cyvidex.common.auth_utils.AuthTokenLocalDataSource
import com.cyvidex.common.exception.AuthException
import com.cyvidex.common.login.LoginServiceClient
import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.common.login.model.PermissionBean
import com.cyvidex.common.login.model.Resource
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit.common.net.v1SafeApiCall
import com.cyvidex.imcommonkit.net.v1.envelopeResponse
import com.cyvidex.imcommonkit.net.v1.response.Result

class LoginRemoteDataSource constructor(
    private val tokenLocalDataSource: AuthTokenLocalDataSource
) {

    /**
     * Builds the login form, where the username is sent under the key "userCode".
     */
    private fun buildLoginParams(
        username: String,
        password: String,
        lang: String,
        timeZone: String,
    ): Map<String, String> = mapOf(
        "userCode" to username,
        "password" to password,
        "lang" to lang,
        "timeZone" to timeZone,
    )

    /**
     * Loads the user info, then attaches the driver portal resources to it.
     */
    private suspend fun requestUser(): Result<LoggedInUser> {
        // The raw response is kept because its body's message is read after envelopeResponse has
        // unwrapped the data.
        val sysUserInfoResult =
            LoginServiceClient.loginService.sysUserInfo()

        val sysResult = envelopeResponse(sysUserInfoResult)

        when (sysResult) {
            is Result.Success -> {

                val user: LoggedInUser? = sysResult.data
                // Falls back to an empty string when the body is absent. It becomes the error text
                // if the user data is null.
                val message: String = sysUserInfoResult.body()?.message ?: ""
                val resultCode = sysUserInfoResult.body()?.resultCode
                return if (user != null) {
                    // This request runs only after the user info succeeded with a non-null user.
                    // It uses the system, node type and parent code constants from the companion
                    // object.
                    val driverPermissionRes =
                        LoginServiceClient.loginService.getUserResource(
                            RESOURCE_SYSTEM,
                            RESOURCE_NODE_TYPE,
                            RESOURCE_PARENTCODE,
                        )

                    val driverPermissionResult: Result<PermissionBean> =
                        envelopeResponse(driverPermissionRes)

                    // A failed resource request discards the loaded user and is returned as an
                    // AuthException carrying the request's error message.
                    if (driverPermissionResult is Result.Error) {
                        Result.Error(
                            AuthException(
                                driverPermissionResult.exception.message
                            )
                        )
                    } else {
                        // Only the children of each top-level entry are collected, not the entries
                        // themselves, e.g. two entries with 2 and 3 children give 5 resources.
                        val permissionBeans: MutableList<Resource> = mutableListOf()

                        (driverPermissionResult as Result.Success<PermissionBean>).data?.let { driverPermission: PermissionBean? ->
                            driverPermission?.forEach {
                                permissionBeans.addAll(it.children)
                            }
                        }

                        // `!= false` treats null data the same as an empty list, and both fail
                        // with a localized message. A non-empty list whose entries have no
                        // children still passes and leaves the user with an empty resource list.
                        if (driverPermissionResult.data?.isEmpty() != false) {
                            Result.Error(AuthException("S01M01_DR01_023".toLocaleString()))
                        } else {
                            // The resources are set on the user object itself before it is
                            // returned.
                            user.resource = permissionBeans
                            Result.Success(user)
                        }
                    }
                } else {
                    // Null user data fails with a plain Exception rather than an AuthException.
                    Result.Error(Exception(message))
                }
            }

            is Result.Error -> return sysResult
        }
    }

    /**
     * Runs the same two-request user load as after login, without a login call and without
     * changing the stored tokens.
     */
    suspend fun loggedUser(): Result<LoggedInUser> {
        return v1SafeApiCall(msg = "get logged user error") {
            requestUser()
        }
    }


    private suspend fun requestLogout(): Result<Boolean> {
        return envelopeResponse(LoginServiceClient.loginService.logout())
    }


    /**
     * Only reports the server's logout result; this class does not clear the stored tokens.
     */
    suspend fun logout(): Result<Boolean> {
        return v1SafeApiCall(msg = "Logout error", call = ::requestLogout)
    }

    /**
     * Order matters: log in, save the tokens, then load the user. If the user load fails, the
     * saved tokens stay in place.
     */
    suspend fun requestLogin(
        username: String,
        password: String,
        lang: String,
        timeZone: String,
    ): Result<LoggedInUser> {
        val result = envelopeResponse(
            LoginServiceClient.loginService.login(
                this@LoginRemoteDataSource.buildLoginParams(
                    username,
                    password,
                    lang,
                    timeZone,
                )
            ))

        return if (result is Result.Success) {
            // A success with null data yields an error instead of a user.
            result.data?.let {
                tokenLocalDataSource.authToken = it.accessToken
                tokenLocalDataSource.refreshToken = it.refreshToken
                requestUser()
            } ?: Result.Error(Exception("login response has no token data"))
        } else {
            // envelopeResponse gives either Success or Error, so a failure is passed on unchanged.
            result as Result.Error
        }
    }

    /**
     * These are the arguments for getUserResource. The node type is two types joined by a comma
     * and sent as one string.
     */
    companion object {

        /**
         *     系统code
         */
        private const val RESOURCE_SYSTEM = "CYVIDEX"

        private const val RESOURCE_PARENTCODE = "DriverPortal"

        private const val RESOURCE_NODE_TYPE = "RESOURCE_DIR,RESOURCE_MENU"

    }

}
