/*
 * Immutable value holder with twelve string fields and three integer fields.
 */
package com.cyvidex.pickup.model

/**
 * No field has a default or a nullable type, so every one of the fifteen values must be passed on
 * construction.
 */
data class ElectronicSign(
    val createDate: String,
    val createUserCode: String,
    val createUserName: String,
    val id: String,
    val isDelete: Int,
    val lastUpdDate: String,
    val lastUpdUserCode: String,
    val lastUpdUserName: String,
    val orgId: Int,
    val pictureType: String,
    val pictureUrl: String,
    val recordVersion: Int,
    val taskId: String,
    val taskNo: String,
    val taskType: String
)
