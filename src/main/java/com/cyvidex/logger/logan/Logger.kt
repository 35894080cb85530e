/*
 * Wraps the Logan library: initLogan builds its config from two directories given by StorageUtils
 * plus a 16-byte key and IV, and records those paths for clear. Each level method writes the
 * message with its LogType code, flush pushes buffered entries to disk, and the two uploadLog
 * overloads send one day's logs to a server. initLogan should be called before the others, since
 * clear does nothing while the paths are still null.
 */
package com.cyvidex.logger.logan

import android.content.Context
import android.util.Log

import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.dianping.logan.SendLogCallback

import java.io.File

/**
 * Logan 的封装
 */
@Suppress("MemberVisibilityCanBePrivate")
object Logger {
    private const val TAG = "TAG-Logger"
    /**
     * Kept from initLogan so that clear knows which directories to empty; both are null before
     * init.
     */
    private var cachePath: String? = null
    private var path: String? = null

    /**
     * 初始化，建议在app初始化时就调用。<br/>
     * 密钥需要业务层传入
     *
     *
     *  * 请自行保密aesKey以防被逆向。
     *
     *
     */
    fun initLogan(
        applicationContext: Context,
        aesKey: String = LoganEncrypt.ENCRYPT_AES_KEY,
        iv: String = LoganEncrypt.ENCRYPT_IV
    ) {
        cachePath = StorageUtils.getLogCacheDirPath(applicationContext)
        path = StorageUtils.getLogDirPath(applicationContext)
        // Key and IV are turned into bytes with UTF-8; the sixteen-character defaults each give 16
        // bytes, matching what setEncryptKey16 and setEncryptIV16 take.
        val config = LoganConfig.Builder()
            .setCachePath(cachePath)     // 缓存路径
            .setPath(path)        // 存储路径
            .setEncryptKey16(aesKey.toByteArray())   // 加密密钥
            .setEncryptIV16(iv.toByteArray())     // 加密向量
            .build()
        Logan.init(config)
    }

    /**
     * 调试信息（type = 3）
     */
    fun d(log: String) {
        Logan.w(log, LogType.TYPE_DEBUG)
    }

    /**
     * 错误信息（type = 6）
     */
    fun e(log: String) {
        Logan.w(log, LogType.TYPE_ERROR)
    }

    /**
     * 通知信息（type = 4）
     */
    fun i(log: String) {
        Logan.w(log, LogType.TYPE_INFO)
    }

    /**
     * 信息数据（type = 2）
     */
    fun v(log: String) {
        Logan.w(log, LogType.TYPE_VERBOSE)
    }

    /**
     * 警告信息（type = 5）
     */
    fun w(log: String) {
        Logan.w(log, LogType.TYPE_WARN)
    }

    /**
     * 一般异常（type = 7）
     */
    fun wtf(log: String) {
        Logan.w(log, LogType.TYPE_ASSERT)
    }

    /**
     * （type = 1）
     */
    fun exception(log: String) {
        Logan.w(log, LogType.TYPE_EXCEPTION)
    }

    /**
     * 自定义类型1（type = 10）
     */
    fun custom(log: String) {
        Logan.w(log, LogType.TYPE_CUSTOM)
    }

    /**
     * 网络类客户端日志常用（type = 11）
     */
    fun network(log: String) {
        Logan.w(log, LogType.TYPE_NETWORK)
    }

    /**
     * 性能类客户端日志常用（type = 12）
     */
    fun performance(log: String) {
        Logan.w(log, LogType.TYPE_PERFORMANCE)
    }

    /**
     * 删除所有日志
     * @param delMmapFile 底层是否使用 mmap 映射文件进行读写，这里设置是否连同缓存 mmap 文件一起删除
     */
    fun clear(delMmapFile: Boolean = false) {
        // The cache directory is emptied only when delMmapFile is true, while the log directory is
        // emptied whenever it exists.
        cachePath?.also {
            if (delMmapFile) {
                val file = File(it)
                if (file.exists()) {
                    deleteDirectoryFiles(file)
                }
            }
        }
        path?.also {
            val file = File(it)
            if (file.exists()) {
                deleteDirectoryFiles(file)
            }
        }
    }

    /**
     * 递归删除目录下的文件（保留目录本身）
     */
    private fun deleteDirectoryFiles(directory: File?) {
        // Also returns early when the path is a plain file, so such a file is left in place.
        if (directory == null || !directory.exists() || !directory.isDirectory) {
            Log.d(TAG, "deleteFileByDirectory directory is null")
            return
        }
        // Only files are deleted; subdirectories are recursed into but kept, so the directory tree
        // survives. listFiles returns null on an I/O error, which skips that directory.
        directory.listFiles()?.forEach {
            if (it.isFile) {
                it.delete()
            } else if (it.isDirectory) {
                deleteDirectoryFiles(it)
            }
        }
    }

    /**
     * 将缓存中的日志信息刷新到硬盘上
     */
    fun flush() {
        Logan.f()
    }

    /**
     * 上传（单日期）
     * @param url 服务器地址
     * @param date 指定日期 (yyyy-MM-dd)
     * @param appId (方便区分不同的APPID)
     * @param unionId (方便确定用户或者用户子账号)
     * @param deviceId (方便确定设备)
     * @param buildVersion 编译版本(方便区分测试版本)
     * @param appVersion 应用版本(方便区分不同版本应用)
     * @param sendLogCallback 发送日志回调（用来处理服务器返回的信息）
     */
    fun uploadLog(
        url: String,
        date: String = System.currentTimeMillis().toTimeString("yyyy-MM-dd"),
        appId: String,
        unionId: String,
        deviceId: String,
        buildVersion: String,
        appVersion: String,
        sendLogCallback: SendLogCallback? = null
    ) {
        // The default date is computed at each call from the device clock and default time zone,
        // so a call just after local midnight picks the new day.
        Logan.s(url, date, appId, unionId, deviceId, buildVersion, appVersion, sendLogCallback)
    }


    /**
     * 上传（多日期）
     * @param url 服务器地址
     * @param date 指定日期
     * @param headers 自定义上传参数
     * @param sendLogCallback 发送日志回调（用来处理服务器返回的信息）
     */
    fun uploadLog(
        url: String,
        date: String = System.currentTimeMillis().toTimeString("yyyy-MM-dd"),
        headers: Map<String, String>? = null,
        sendLogCallback: SendLogCallback? = null
    ) {
        // Takes the same default date as the other overload; headers may be null.
        Logan.s(url, date, headers, sendLogCallback)
    }
}
