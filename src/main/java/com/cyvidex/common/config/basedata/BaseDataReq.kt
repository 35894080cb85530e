/*
 * Request body that lists the base data types to fetch.
 */
package com.cyvidex.common.config.basedata

data class BaseDataReq(
    val dataType: List<String>,
)
