/*
 * Contract for producing an IMApiResponse of T; covariant in T.
 */
package com.cyvidex.imcommonkit.net.parse

import com.cyvidex.imcommonkit.net.entity.IMApiResponse

interface IParser<out T> {

    fun onParse(): IMApiResponse<T>
}
