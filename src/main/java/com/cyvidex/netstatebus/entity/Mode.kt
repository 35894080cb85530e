package com.cyvidex.netstatebus.entity

/**
 * 网络注解扩展模式
 */
enum class Mode {
    /**
     * 智能模式 不区分wifi 和mobile 并且忽略网络状态
     */
    AUTO,

    WIFI,

    WIFI_CONNECT,

    MOBILE,

    MOBILE_CONNECT,

    /**
     * 获取不到网络类型
     */
    NONE

}
