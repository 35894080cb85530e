/*
 * Holds the ARouter path string used to look up the resource service.
 */
package com.cyvidex.imbusinesskit.resource.api

object ResRouterTable {

    const val PATH_SERVICE_RESOURCE = "/resource/service"

}
