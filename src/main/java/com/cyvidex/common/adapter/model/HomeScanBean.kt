/*
 * One home scan entry: an image resource id, the text shown with it, and a type string.
 */
package com.cyvidex.common.adapter.model

class HomeScanBean(
    var resID: Int = 0,
    var resCode: String,
    var type:String
)
