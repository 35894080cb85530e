/*
 * Gives this module its ResourceDao through a callback that the host app must register.
 * resourceDao asks the callback on every read and throws IllegalArgumentException while none is
 * set.
 */
package com.cyvidex.imbusinesskit.resource

import com.cyvidex.imbusinesskit.resource.dao.ResourceDao

object ResourceRoomAccessor {
    var onGetDaoCallback: OnGetDaoCallback? = null

    internal val resourceDao: ResourceDao
        get() {
            val callback = onGetDaoCallback
                ?: throw IllegalArgumentException("onGetDaoCallback must not be null!!")
            return callback.onGetResourceDao()
        }

    interface OnGetDaoCallback {
        fun onGetResourceDao(): ResourceDao
    }
}
