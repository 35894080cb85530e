/*
 * Registers an ARouter service at /resource/service that looks up messages through
 * ResourceMessageManager. Its init is empty, so ResourceMessageManager.init must run elsewhere
 * before getMessage.
 */
package com.cyvidex.imbusinesskit.resource

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.imbusinesskit.resource.api.IResourceService

/**
 * 暴露提供的能力
 *
 */
@Route(path = "/resource/service")
class ResServiceImpl : IResourceService {

    override fun init(context: Context) {
    }

    override fun getMessage(resourceCode: String, vararg arg: String): String {
        return ResourceMessageManager.getInstance().getMessage(resourceCode, *arg)
    }


}
