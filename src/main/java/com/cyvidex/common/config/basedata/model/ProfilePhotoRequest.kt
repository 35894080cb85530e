package com.cyvidex.common.config.basedata.model

/**
 * 描述：头像
 */
data class ProfilePhotoRequest(
    val profilePhotoUrl: String
)
