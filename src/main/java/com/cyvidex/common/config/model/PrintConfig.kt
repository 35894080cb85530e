/*
 * Two integer print compatibility flags, with defaults of 1 and 2.
 */
package com.cyvidex.common.config.model

data class PrintConfig(
    /**是否兼容透传单**/
    val printForOld: Int = 1,
    /**是否兼容所有的单**/
    val printForAll: Int = 2
)
