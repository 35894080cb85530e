/*
 * Collects mutable pickup task state: scan results, parcel count, pictures, seller codes and a
 * signature file.
 */
package com.cyvidex.pickup.model

import com.cyvidex.selectpic.bean.PicBean

/**
 * Every field is nullable, yet defaults to an empty list, zero or empty string.
 */
data class PickUpTaskModel(
    var scanList: MutableList<PickupScanCheckRes>? = arrayListOf(),
    var parcels: Int? = 0,
    var imgList: MutableList<PicBean>? = arrayListOf(),
    var code: MutableList<PickupSellerCodeCheckReq>? = arrayListOf(),
    var signatureFile: String? = ""
)
