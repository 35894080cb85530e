/*
 * Holds one permission entry plus a list of child Resource entries, one level deep.
 */
package com.cyvidex.common.login.model

data class PermissionBeanItem(
    val children: List<Resource>,
    val code: String,
    val id: String,
    val parentId: Any,
    val sortNo: Int,
    val systemResourceCode: String,
    val title: String,
    val type: String
)
