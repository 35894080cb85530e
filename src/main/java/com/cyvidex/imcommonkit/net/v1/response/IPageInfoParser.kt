/*
 * Converts a pagination payload into IMV1PageInfo for envelopeResponseWithPageInfo.
 */
package com.cyvidex.imcommonkit.net.v1.response

interface IPageInfoParser {
    fun onParse(): IMV1PageInfo
}
