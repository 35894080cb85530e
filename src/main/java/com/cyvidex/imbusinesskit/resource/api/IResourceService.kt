/*
 * ARouter provider contract that returns a message string for a resource code and optional string
 * arguments.
 */
package com.cyvidex.imbusinesskit.resource.api

import com.alibaba.android.arouter.facade.template.IProvider

interface IResourceService : IProvider {
    fun getMessage(resourceCode: String, vararg arg: String): String
}
