/*
 * Defines int codes for file kinds, task kinds, upload states and file categories, and builds one
 * shared offline_submit_db Room database, created inside a class lock so concurrent first calls
 * build it once.
 */
package com.cyvidex.common.db

import androidx.room.Room
import com.cyvidex.imcommonkit.common.IMApplication

/**
 *图片
 */
const val FILE_TYPE_PIC = 1
/**
 * 签名
 */
const val FILE_TYPE_SIG = 2


/**
 *包裹任务
 */
const val PACKET = 1
/**
 * 揽件任务
 */
const val PICKUP = 2

const val DELIVERY = 5


/**
 * 待上传任务/图片/签名
 */
const val PENDING_UPLOAD = 3
/**
 * 上传中
 */
const val UPLOADING = 2
/**
 * 上传失败
 */
const val UPLOAD_FAILED = 0
/**
 * 上传成功
 */
const val UPLOAD_SUCCESS = 1

const val DELIVERED = 6

/**
 * Groups reuse numbers, e.g. PICKUP and UPLOADING are both 2 and PENDING_UPLOAD and
 * RETURN_DELIVERED both 3, so a code means something only with its field.
 */
const val RETURN_DELIVERED = 3;

const val PROBLEM = 4;

const val PICK_UP_NON_FM = 7

/**
 * 作业上传文件：签名
 */
const val PATH_TYPE_SIGN = 1

/**
 * 作业上传文件：派件拍照
 */
const val PATH_TYPE_DELIVERY = 2

/**
 * 作业上传文件：揽件拍照
 */
const val PATH_TYPE_PICKUP = 3

/**
 * 作业上传文件：问题件拍照
 */

const val PATH_TYPE_PROBLEM = 4

private lateinit var INSTANCE: OfflineRecordDatabase

fun getDatabase(): OfflineRecordDatabase {
    synchronized(OfflineRecordDatabase::class) {
        if (!::INSTANCE.isInitialized) {
            INSTANCE = Room.databaseBuilder(
                IMApplication.sAppContext, OfflineRecordDatabase::class.java, "offline_submit_db"
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
        }
    }
    return INSTANCE
}
