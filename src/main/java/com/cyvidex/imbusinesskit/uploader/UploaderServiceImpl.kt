/*
 * Exposes FileUploader's audio upload and dated-directory helpers as IUploaderService under the
 * ARouter path "/upLoader/service". init does nothing here, so FileUploader.init must already have
 * run.
 */
package com.cyvidex.imbusinesskit.uploader

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.imbusinesskit.uploader.api.IUploaderService

@Route(path = "/upLoader/service")
class UploaderServiceImpl : IUploaderService {
    override fun init(context: Context) {

    }

    override fun syncUploadAudio(path: String, uploadPath: String, name: String): String {
        return FileUploader.syncUploadAudio(path, uploadPath, name)
    }

    override fun getOssDir(dir: String): String {
       return FileUploader.getOssDir(dir)
    }
}
