/*
 * Describes one stored picture tied to a task, with its URL and type plus creation, last-update
 * and version audit fields.
 */
package com.cyvidex.pickup.model

data class PictureInfo(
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
