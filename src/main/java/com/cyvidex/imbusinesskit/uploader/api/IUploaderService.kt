/*
 * Contract for an ARouter provider that uploads a local file to OSS, returning a String, and
 * resolves OSS directory paths.
 */
package com.cyvidex.imbusinesskit.uploader.api

import com.alibaba.android.arouter.facade.template.IProvider

interface IUploaderService : IProvider {
    /**
     * 上传文件到oss
     */
    fun syncUploadAudio(
        path: String,
        uploadPath: String,
        name: String
    ): String

    /**
     * 获取oss路径
     * @param dir 文件夹
     */
    fun getOssDir(dir: String): String
}
