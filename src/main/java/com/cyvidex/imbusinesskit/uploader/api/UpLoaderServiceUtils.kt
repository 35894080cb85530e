/*
 * Static facade that resolves the uploader service through ARouter and forwards each call to it.
 */
package com.cyvidex.imbusinesskit.uploader.api

import com.alibaba.android.arouter.launcher.ARouter

object UpLoaderServiceUtils {

    fun getService(): IUploaderService {
        // Looked up on every call; the cast throws if navigation yields null or another type.
        return ARouter.getInstance().build(UploaderRouterTable.PATH_SERVICE_UPLOADER).navigation() as IUploaderService
    }


    /**
     * 上传文件到oss
     */
    fun syncUploadAudio(
        path: String,
        uploadPath: String,
        name: String
    ): String {
        return getService().syncUploadAudio(path, uploadPath, name)
    }

    /**
     * 获取oss路径
     * @param dir 文件夹
     */
    fun getOssDir(dir: String):String{
        return getService().getOssDir(dir)
    }

}
