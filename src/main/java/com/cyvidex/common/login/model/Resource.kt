/*
 * Child entry with PermissionBeanItem's fields except children, so nesting stops here.
 */
package com.cyvidex.common.login.model

data class Resource(
    val code: String,
    val id: String,
    val parentId: Any,
    val sortNo: Int,
    val systemResourceCode: String,
    val title: String,
    val type: String
)
