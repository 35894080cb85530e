/*
 * Int flag with only two values, where 1 allows parcel inspection and 0 blocks it.
 */
package com.cyvidex.common.constant

object IsCollectCheckStatus {
    /**
     * 是否修改包裹验货
     * 0:不可验货
     */
    const val NOT_CHECKED: Int = 0

    /**
     * 1:可验货
     */
    const val IS_CHECKED: Int = 1
}
