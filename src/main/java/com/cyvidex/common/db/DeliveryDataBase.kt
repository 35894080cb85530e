/*
 * Declares the version 1 Room schema of three resource tables plus user config; the generated
 * class supplies configDao and implements IResourceDaoConfig.
 */
package com.cyvidex.common.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cyvidex.common.db.dao.ConfigDao
import com.cyvidex.common.db.entity.UserConfig
import com.cyvidex.imbusinesskit.resource.api.IResourceDaoConfig
import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imbusinesskit.resource.entity.ResourceMessage

/**
 * With DBHelper's destructive fallback, raising version without a migration wipes all stored rows.
 */
@Database(
    entities = [ResourceLanguage::class, ResourceMessage::class, ResourceConfig::class, UserConfig::class],
    version = 1, exportSchema = false
)
abstract class DeliveryDataBase : RoomDatabase(), IResourceDaoConfig {
    abstract fun configDao(): ConfigDao
}
