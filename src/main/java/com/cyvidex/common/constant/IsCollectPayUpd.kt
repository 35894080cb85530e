/*
 * Defines only the updated state, as the String "1" rather than an Int.
 */
package com.cyvidex.common.constant

object IsCollectPayUpd {

    /**
     * 1:已修改
     */
    const val UPDATE: String = "1"
}
