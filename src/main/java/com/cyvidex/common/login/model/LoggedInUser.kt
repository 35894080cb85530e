/*
 * Holds the signed-in user's profile and resource list; id is the only field that can't be null,
 * and firstLogin defaults to true.
 */
package com.cyvidex.common.login.model

data class LoggedInUser(
    val country: String?,
    val driverCode: String?,
    val id: String,
    val ocName: String?,//origin company
    val userCode: String?,//工号
    val userName: String?,
    val firstLogin: Boolean = true,//是否首次登录  true：首次  false：非首次
    var profilePhotoUrl: String? = null,
    var dtlUserCode: String? = null,
    var mobile: String? = null,
    var phone: String? = null,
    var vendorName: String? = null,
    var vendorCode: String? = null,
    var resource: List<Resource>? = null,
)
