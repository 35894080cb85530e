/*
 * Decides whether the logged-in user holds an OpPermission, and shows or hides views by that
 * answer. getInstance builds one instance lazily with double-checked locking and keeps the first
 * LoginLocalDataSource passed to it.
 */
package com.cyvidex.common.authority

import android.view.View
import com.cyvidex.common.login.domain.LoginLocalDataSource

class AuthorityManager private constructor(private val loginLocalDataSource: LoginLocalDataSource)  {

    companion object{
        @Volatile
        private var instance: AuthorityManager? = null

        fun getInstance(loginLocalDataSource: LoginLocalDataSource): AuthorityManager{
            if (instance == null){
                synchronized(AuthorityManager::class.java){
                    if (instance == null){
                        instance = AuthorityManager(loginLocalDataSource)
                    }
                }
            }
            return instance!!
        }
    }

    fun hasAuth(permission: OpPermission):Boolean{
        // A missing stored user and a null resource list both count as no permission.
        val user = loginLocalDataSource.getUser() ?: return false
        if(user.resource == null){
            return false
        }
        for (r in user.resource!!){
            // Matching is by code string only, so enum constants that share a code grant each
            // other.
            if (r.code == permission.code){
                return true
            }
        }
        return false
    }

    //有权限设置为VISIBLE， 没有权限设置为GONE
    fun hasAuthViewShow(view: View, permission: OpPermission){
        if (hasAuth(permission)){
            view.visibility = View.VISIBLE
        }else{
            view.visibility = View.GONE
        }
    }
}
