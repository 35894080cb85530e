/*
 * Country currency, calling code and name, each nullable and defaulting to null.
 */
package com.cyvidex.common.config.model

class ShortcutKey {
    /**
     * 一级菜单和底部菜单是否开启扫描用这个字段isOpenScan来判断
     */

    companion object {
        const val SCAN = "scan"
        const val SEARCH_SCAN = "searchScan"
    }
    /**选中的底部栏**/
    val isOpenScan: Boolean? = null
        get() = field
    /**一级页面searchbar类型**/
     val barSearchScanType :String?= null
        get() = field

    /**
     * Like the other flags, this reads null unless its backing field is filled by reflection.
     */
    val isOpenSearchScan: Boolean? = null
        get() = field

    /**底部tab（运单）菜单的【按顺序开单】权限标记**/
    val isOpenSequence: Boolean? = null
        get() = field
    /**联系人版本是否上线**/
    val isOpenAddContact: Boolean? = null
        get() = field
}
