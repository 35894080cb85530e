package com.cyvidex.netstatebus.entity

/**
 * 网络类型枚举类
 */
enum class NetWorkType {

    /**
     * wifi网络
     */
    WIFI,

    /**
     * 移动网络
     */
    MOBILE,

    /**
     * 没有网络
     */
    NONE,

    /**
     * 有wifi,但是没有网络
     */
    WIFI_NONE,

    /**
     * 有流量,但是没有网络
     */
    MOBILE_NONE

}
