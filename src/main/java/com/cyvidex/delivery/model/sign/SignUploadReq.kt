/*
 * Mutable payload holding a sign-off's scan number, delivery type, proof and signature URLs,
 * coordinates and recipient name.
 */
package com.cyvidex.delivery.model.sign

data class SignUploadReq(
    var scanNumber: String,
    var deliveredType: String,
    var proofOfDeliveryUrlList: List<String>,
    var electricSignatureUrl: String,
    var longitude: Double,
    var latitude: Double,
    var deliveredCustomName: String,
)
