/*
 * Holds a named endpoint address with a delay value and an enable flag.
 */
package com.cyvidex.common.url_namager

class UrlPoint(
    val name: String? = null,
    val point: String? = null,
    var delay: Long = 0L,
    var isPointEnable: Boolean? = false
) {
    override fun toString(): String {
        return "UrlPoint(name=$name, point=$point, delay=$delay, isPointEnable=$isPointEnable)"
    }
}
