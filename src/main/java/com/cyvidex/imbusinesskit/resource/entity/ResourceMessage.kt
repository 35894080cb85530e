/*
 * Room entity for translated texts; the four-column unique index allows one message per code
 * within a project, langType and version, and Room generates id.
 */
package com.cyvidex.imbusinesskit.resource.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One translated text (table resource_message): messageCode is the key the UI asks for.
 */
@Entity(
    tableName = "resource_message",
    indices = [Index(value = ["project", "langType", "version", "messageCode"], unique = true)]
)
class ResourceMessage {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var project: String = ""
    var langType: String = ""
    var version: String = ""
    var messageCode: String = ""
    var message: String = ""
}
