/*
 * Inspects a directory on disk: one function lists the names of its entries and the other reports
 * whether it has any entries. Both catch exceptions, print them, and fall back to an empty list or
 * false.
 */
package com.cyvidex.imbusinesskit.resource.utils

import java.io.File

internal object FileUtils {

    /**
     * 获取指定目录下的文件列表
     *
     * @param resourcePath 目录
     * @return 文件名列表
     */
    fun getResourceFileNameList(resourcePath: String): List<String> {
        // Holds bare names, not paths; it stays empty if the path is missing, is not a directory,
        // cannot be listed or is empty.
        val fileList = mutableListOf<String>()
        try {
            val file = File(resourcePath)
            if (file.exists() && file.isDirectory()) {
                val files = file.listFiles()
                if (files != null && files.isNotEmpty()) {
                    files.forEach {
                        if (it != null && it.exists()) {
                            fileList.add(it.name)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileList
    }

    /**
     * 判断目录文件是否存在
     */
    fun isFileExists(dir: String): Boolean {
        try {
            val file = File(dir)
            if (file.exists() && file.isDirectory()) {
                val listFiles = file.listFiles()
                // Returns true only for a directory with at least one entry; an empty directory or
                // a plain file gives false.
                if (listFiles != null && listFiles.size != 0) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
