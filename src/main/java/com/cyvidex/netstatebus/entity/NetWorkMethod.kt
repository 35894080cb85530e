/*
 * Holds one reflected handler: the Method, its receiver object, accepted modes, stickiness and
 * parameter class.
 */
package com.cyvidex.netstatebus.entity

import java.lang.reflect.Method

/**
 * 网络注解反射存储用的实体类
 */
class NetWorkMethod {

    var method: Method? = null

    var `object`: Any? = null

    var modes: Array<out Mode>? = null

    var sticky: Boolean = false

    var parameterClazz: Class<*>? = null
}
