/*
 * Declares the ARouter-provided contract for reading the logged-in user and logging out, with
 * results wrapped in Result.
 */
package com.cyvidex.common.login

import com.alibaba.android.arouter.facade.template.IProvider
import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.imcommonkit.net.v1.response.Result

interface AccountUserService : IProvider {

    suspend fun loggedUser(isSyncServerUser: Boolean): Result<LoggedInUser?>

    /**
     * The user property delegates here. Its getter is renamed currentUser on the JVM so it does
     * not clash with this method's getUser signature.
     */
    fun getUser(): LoggedInUser?

    /** The same user as [getUser]. */
    val user: LoggedInUser?
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("currentUser") get() = getUser()

    suspend fun logout(clearLocalTokenIfServerTokenClearSuccessful: Boolean): Result<Boolean>
}
