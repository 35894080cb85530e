/*
 * Page info read from the currentPage, showCount and totalResult keys; it is already final, so
 * onParse returns itself.
 */
package com.cyvidex.imcommonkit.net.v1.response

import com.google.gson.annotations.SerializedName

class IMV1PageInfo(
    @SerializedName("currentPage")
    val pageNum: Int = 0,
    @SerializedName("showCount")
    val pageSize: Int = 0,
    @SerializedName("totalResult")
    val totalCount: Int = 0,
) : IPageInfoParser {
    override fun onParse(): IMV1PageInfo {
        return this
    }
}
