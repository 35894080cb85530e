/*
 * Describes one selectable environment entry with its optional host, endpoint and bucket.
 */
package com.cyvidex.common.url_namager

/**
 * @description config url bean
 */
data class UrlConfig(
    val country: String,
    var displayName: String,
    val configName: String?,
    var isChecked: Boolean,
    var host: String? = null,
    var endpoint: String? = null,
    var bucketName: String? = null
) {
    /**
     * String conversion yields only displayName, not the data-class field dump.
     */
    override fun toString(): String {
        return displayName
    }
}
