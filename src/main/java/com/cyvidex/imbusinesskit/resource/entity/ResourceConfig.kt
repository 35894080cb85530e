/*
 * Room entity for name-value settings; the unique index on name allows at most one row per name,
 * and id is generated on insert.
 */
package com.cyvidex.imbusinesskit.resource.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A named setting of the resource module (table resource_config), e.g. the chosen locale.
 */
@Entity(tableName = "resource_config", indices = [Index(value = ["name"], unique = true)])
class ResourceConfig {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var name: String = ""
    var value: String = ""
}
