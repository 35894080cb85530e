package com.cyvidex.imbusinesskit.resource

/**
 * 获取本地资源的key，避免和多个项目的资源key进行冲突
 */
var resourceAppKey: String = ""
