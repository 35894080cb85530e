/*
 * Contract for anything that can supply the ResourceDao used by resource storage.
 */
package com.cyvidex.imbusinesskit.resource.api

import com.cyvidex.imbusinesskit.resource.dao.ResourceDao

interface IResourceDaoConfig {
    fun getResourceDao(): ResourceDao
}
