/*
 * Adds an Authorization header to outgoing requests, then checks each response's result code for
 * an invalid token and, on one, clears the stored token and opens the login route. The header
 * depends on the stored auth token and on whether the path contains PATH_LOGIN: login paths always
 * get BASE_TOKEN, and other paths get a Bearer token only when one is stored. After the call, the
 * body is read once into a string, parsed as ApiResponse, and wrapped again so later readers still
 * get the content. Toasts are posted to a main-looper Handler so they show on the main thread
 * whatever thread intercept runs on.
 */
package com.cyvidex.common.interceptor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.cyvidex.common.auth_utils.AuthTokenLocalDataSource
import com.cyvidex.common.auth_utils.AuthTokenUtils
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.url_namager.UrlManager
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.imcommonkit.net.v1.response.ApiResponse

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ClientAuthInterceptor(
    private val context: Context,
    private val authTokenLocalDataSource: AuthTokenLocalDataSource,
    private val urlManager: UrlManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val requestUrl = chain.request().url.encodedPath
        // 根据是否登录进行判断
        if (authTokenLocalDataSource.authToken.isNullOrEmpty()) {
            // With no stored token, only login paths get a header; every other request goes out
            // without Authorization.
            if (requestUrl.contains(PATH_LOGIN)) {
                requestBuilder.addHeader("Authorization", BASE_TOKEN)
            }
        } else {
            if (requestUrl.contains(PATH_LOGIN)) {
                requestBuilder.addHeader("Authorization", BASE_TOKEN)
            } else {
                //已经登录的情况，携带token
                requestBuilder.addHeader(
                    "Authorization",
                    "Bearer " + authTokenLocalDataSource.authToken
                )
            }
            // Checked only when a token is stored; a null server config clears the token and
            // navigates to login, but the request below still proceeds.
            val currentServerConfig = urlManager.getCurrentServerConfig()
            if (null == currentServerConfig) {
                //如果地址为空，则清除token并退出
                goToLogin()
            }
        }

        val response = chain.proceed(requestBuilder.build())
        // 返回预处理
        val json = response.body?.string()
        val model = JsonUtils.fromJson(json, ApiResponse::class.java)
        // Paths for upgrade info, user info, logout and login are exempt, so their result codes
        // never trigger a logout here.
        if (null != model && !requestUrl.contains(PATH_UPGRADE_INFO) && !requestUrl.contains(
                PATH_USER_INFO
            )
            && !requestUrl.contains(PATH_LOGOUT) && !requestUrl.contains(PATH_LOGIN)
        ) {
            // 判断登录状态
            if (AuthTokenUtils.judgeTokenInvalid(model.resultCode)) {
                if (AuthTokenUtils.judgeDeviceLogin(model.resultCode)) {
                    show(toLocaleString("S01M01_DR01_262"))
                    // Blocks the calling thread for LOGOUT_PENDING_DURATION, 3000 ms, before
                    // goToLogin runs.
                    Thread.sleep(LOGOUT_PENDING_DURATION)
                } else {
                    show(model.message)

                }
                goToLogin()
            }
        }
        // 响应体已被读取，重新包装后返回
        return response.newBuilder().body(
            json?.toResponseBody(response.body?.contentType())
        ).build()
    }

    /**
     * Shows msg.obj as a long toast on the main looper; returning false lets the Handler's own
     * handleMessage run as well.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        ToastUtils.showLong(it.obj.toString())
        false
    }

    private fun goToLogin() {
        // Acts only while a token is stored, so invalid responses after the first clear do not
        // navigate again.
        if (!authTokenLocalDataSource.authToken.isNullOrEmpty()) {

            authTokenLocalDataSource.clearToken()

            // NEW_TASK plus CLEAR_TASK empties the back stack, leaving the login screen as the
            // only activity.
            ARouter.getInstance()
                .build("/login/login").withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                ).navigation()
        }

    }

    /**
     * Posts msg to the main-looper handler; arg1 is set to 1, but the handler callback reads only
     * obj.
     */
    private fun show(msg: String) {
        Message().apply {
            obj = msg
            arg1 = 1
        }.also {
            handler.sendMessage(it)
        }
    }

    companion object {
        /** 等待时间 */
        const val LOGOUT_PENDING_DURATION = 1000L * 3
    }
}
