/*
 * Supplies Logger with its two Logan directories: the internal files directory serves as the cache
 * path, and a da_logan_v1 folder under the app's external files directory serves as the log path.
 */
package com.cyvidex.logger.logan

import android.content.Context

import java.io.File

/**
 * 存储
 */
object StorageUtils {
    /**
     * 缓存路径（获得内部存储文件路径）
     * @param context
     * @return 加密配置cacheDir
     */
    fun getLogCacheDirPath(context: Context): String {
        return context.filesDir.absolutePath
    }

    /**
     * 存储路径（获得私有的Files目录缓存路径）
     * @param context
     * @return 加密配置存储路径
     */
    fun getLogDirPath(context: Context): String {
        return StringBuilder()
            .append(context.getExternalFilesDir(null)?.absolutePath)
            .append(File.separator)
            .append("da_logan_v1")
            .toString()
    }
}
