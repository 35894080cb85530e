/*
 * Holds the paths ClientAuthInterceptor matches with contains, and the fixed Authorization value
 * sent on login requests.
 */
@file:JvmName("ClientAuthInterceptorKt")

package com.cyvidex.common.interceptor

internal const val PATH_USER_INFO = "/ent/employee/info"

internal const val PATH_UPGRADE_INFO = "/res/appVersion/getLastVersion"

internal const val PATH_LOGOUT = "/system/logout"

internal const val PATH_LOGIN = "/cyvidex/login"

internal const val BASE_TOKEN = "Basic QU5EUk9JRDpBTkRST0lE"
