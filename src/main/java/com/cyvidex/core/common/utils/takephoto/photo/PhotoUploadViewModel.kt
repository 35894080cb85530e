/*
 * Holds four MutableLiveData fields, a string list and three Boolean flags, which last as long as
 * the ViewModel; nothing here sets them.
 */
package com.cyvidex.core.common.utils.takephoto.photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *
 * 上传图片VM
 */
class PhotoUploadViewModel : ViewModel() {

    val uploadLiveData: MutableLiveData<List<String>> = MutableLiveData()

    val mLoadLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val mCompressLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var mUpLoadLiveData: MutableLiveData<Boolean> = MutableLiveData()

}
