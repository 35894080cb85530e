/*
 * Lookup key names for per-environment settings, where each value equals its constant's name.
 * There are three groups of six: host, OSS endpoint and OSS bucket name.
 */
package com.cyvidex.common.url_namager

object PropertiesKey {
    /**
     * Each key is the uppercased FlavorName value plus a suffix, so "china_test" gives
     * "CHINA_TEST_HOST".
     */
    const val DEV_HOST = "DEV_HOST"
    const val UAT_HOST = "UAT_HOST"
    const val PRE_HOST = "PRE_HOST"
    const val ONLINE_HOST = "ONLINE_HOST"
    const val CHINA_TEST_HOST = "CHINA_TEST_HOST"
    const val FOREIGN_TEST_HOST = "FOREIGN_TEST_HOST"

    /**
     * Same six prefixes, with the _OSS_ENDPOINT suffix.
     */
    const val DEV_OSS_ENDPOINT = "DEV_OSS_ENDPOINT"
    const val UAT_OSS_ENDPOINT = "UAT_OSS_ENDPOINT"
    const val PRE_OSS_ENDPOINT = "PRE_OSS_ENDPOINT"
    const val ONLINE_OSS_ENDPOINT = "ONLINE_OSS_ENDPOINT"
    const val CHINA_TEST_OSS_ENDPOINT = "CHINA_TEST_OSS_ENDPOINT"
    const val FOREIGN_TEST_OSS_ENDPOINT = "FOREIGN_TEST_OSS_ENDPOINT"

    /**
     * Same six prefixes, with the _OSS_BUCKET_NAME suffix.
     */
    const val DEV_OSS_BUCKET_NAME = "DEV_OSS_BUCKET_NAME"
    const val UAT_OSS_BUCKET_NAME = "UAT_OSS_BUCKET_NAME"
    const val PRE_OSS_BUCKET_NAME = "PRE_OSS_BUCKET_NAME"
    const val ONLINE_OSS_BUCKET_NAME = "ONLINE_OSS_BUCKET_NAME"
    const val CHINA_TEST_OSS_BUCKET_NAME = "CHINA_TEST_OSS_BUCKET_NAME"
    const val FOREIGN_TEST_OSS_BUCKET_NAME = "FOREIGN_TEST_OSS_BUCKET_NAME"
}
