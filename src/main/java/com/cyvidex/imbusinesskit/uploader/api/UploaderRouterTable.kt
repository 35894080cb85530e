/*
 * Holds the ARouter path for registering and looking up the uploader service.
 */
package com.cyvidex.imbusinesskit.uploader.api

object UploaderRouterTable {

    /**
     * 上传管家
     */
    const val PATH_SERVICE_UPLOADER = "/upLoader/service"
}
