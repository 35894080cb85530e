/*
 * Generic payload of results plus a pagination type that onParse turns into IMV1PageInfo.
 */
package com.cyvidex.imcommonkit.net.v1.response

open class ResultObjectExt<T,P : IPageInfoParser>(
    open val results: T? = null,
    open val pagination: P? = null,
)
