/*
 * Static shortcuts that look up the resource service through ARouter and forward message requests
 * to it.
 */
package com.cyvidex.imbusinesskit.resource.api

import com.alibaba.android.arouter.launcher.ARouter

object ResServiceUtils {

    fun getMessage(resourceCode: String, vararg args: String): String {
        return getService().getMessage(resourceCode, *args)
    }

    fun getService() : IResourceService {
        // A fresh lookup runs on every call, and a null or mismatched result makes the cast throw.
        return ARouter.getInstance().build(ResRouterTable.PATH_SERVICE_RESOURCE).navigation() as IResourceService
    }

}
