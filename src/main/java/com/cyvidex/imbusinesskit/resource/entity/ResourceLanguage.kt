/*
 * Room entity for language packs; the unique index keeps one row per project, langType and
 * version, and Room generates id on insert.
 */
package com.cyvidex.imbusinesskit.resource.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One language pack of a project and app version (table resource_language), as the server lists
 * it: packageUrl points at the properties file holding its messages.
 */
@Entity(
    tableName = "resource_language",
    indices = [Index(value = ["project", "langType", "version"], unique = true)]
)
class ResourceLanguage {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var project: String = ""
    /**
     * Nullable, and SQLite treats NULLs as distinct in a unique index, so rows without a langType
     * are not limited to one per project and version.
     */
    var langType: String? = null
    var langTypeName: String? = null
    var lastUpdDate: String = ""
    var packageUrl: String = ""
    var version: String = ""
    @ColumnInfo(name = "choose")
    var isChoose: Boolean = false

    /**
     * Messages of this language, attached after reading; not a column.
     */
    @Ignore
    var resourceMessageList: List<ResourceMessage>? = null
}
