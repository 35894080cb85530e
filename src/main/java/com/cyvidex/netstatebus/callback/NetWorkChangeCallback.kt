/*
 * Receives each network type that CustomNetworkCallback forwards on the main thread.
 */
package com.cyvidex.netstatebus.callback

import com.cyvidex.netstatebus.entity.NetWorkType

/**
 * 网络状态通知接口
 */
interface NetWorkChangeCallback {
    fun onChange(netWorkType: NetWorkType)
}
