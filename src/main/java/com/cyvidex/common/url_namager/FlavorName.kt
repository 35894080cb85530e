/*
 * Lowercase identifiers for six environments, each matching one PropertiesKey prefix.
 */
package com.cyvidex.common.url_namager

object FlavorName {
    const val dev ="dev"
    const val UAT ="uat"
    const val PRE ="pre"
    const val ONLINE ="online"
    const val CHINA_TEST ="china_test"
    const val FOREIGN_TEST ="foreign_test"
}
