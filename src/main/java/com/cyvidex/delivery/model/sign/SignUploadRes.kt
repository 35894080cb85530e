package com.cyvidex.delivery.model.sign

/**
 * Result data returned after uploading a sign-off.
 */
data class SignUploadRes(

    val blockCode: String? = "",
    val blockInfo: String? = "",
    val interceptHandleTips: String? = "",
    val interceptReason: String? = "",
    val scanNumber: String? = "",
    val scanNumberCount: Int = -1,
    val scanNumberType: String? = "",
    val scanNumberTypeDesc: String? = "",
    val status: Int = -1,
    val taskId: String? = "",
    val waybillNoList: List<String>? = null


)
