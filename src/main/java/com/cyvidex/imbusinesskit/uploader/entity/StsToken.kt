package com.cyvidex.imbusinesskit.uploader.entity

import com.google.gson.annotations.SerializedName

/**
 * 上传首次初始化oss gson
 */
data class StsToken(
    /**
     * accessKeyId
     */
    @SerializedName("AccessKeyId")
    val accessKeyId: String?,

    /**
     * 密钥
     */
    @SerializedName("AccessKeySecret")
    val accessKeySecret: String?,

    /**
     * 过期时间
     */
    @SerializedName("Expiration")
    val expiration: String? = null,

    /**
     * 安全Token
     */
    @SerializedName("SecurityToken")
    val securityToken: String?,

    /**
     * 状态
     */
    @SerializedName("StatusCode")
    val statusCode: String? = null
)
