/*
 * A results-plus-pagination payload whose pagination is IMV1PageInfo itself.
 */
package com.cyvidex.imcommonkit.net.v1.response

class ResultObject<T> : ResultObjectExt<T, IMV1PageInfo>()
