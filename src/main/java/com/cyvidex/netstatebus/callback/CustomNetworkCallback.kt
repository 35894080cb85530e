/*
 * Turns system network callbacks into NetWorkType changes delivered to a NetWorkChangeCallback on
 * the main thread. onAvailable and onLost read the current type through NetWorkUtils.getNetType
 * and post it through a Handler. A loss turns WIFI into WIFI_NONE and MOBILE into MOBILE_NONE. The
 * other overrides only call super.
 */
package com.cyvidex.netstatebus.callback

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cyvidex.netstatebus.entity.NetWorkType
import com.cyvidex.netstatebus.utils.NetWorkUtils

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CustomNetworkCallback(
    context: Context,
    callBackInterface: NetWorkChangeCallback
) :
    ConnectivityManager.NetworkCallback() {

    private var mCallBackInterface: NetWorkChangeCallback = callBackInterface
    /**
     * Set on every message but never checked by handleMessage.
     */
    private val what = 1
    private var mContext: Context = context


    /**
     * Bound to the main looper, so onChange, and through it the bus's subscriber calls, run on the
     * main thread even when system callbacks arrive on another thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages without a type are dropped.
            if (msg.obj == null) {
                return
            }
            mCallBackInterface.onChange(msg.obj as NetWorkType)
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // The type is read when the callback fires, not taken from the Network argument.
        val netType: NetWorkType = NetWorkUtils.getNetType(mContext)
        val message: Message = Message.obtain()
        message.what = what
        message.obj = netType
        handler.sendMessage(message)
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // After a loss the read type is mapped to its _NONE form. WIFI becomes WIFI_NONE, which
        // Mode.WIFI and Mode.NONE match but Mode.WIFI_CONNECT does not. Any other type passes
        // through unchanged.
        var netType: NetWorkType = NetWorkUtils.getNetType(mContext)
        if (netType === NetWorkType.WIFI) {
            netType = NetWorkType.WIFI_NONE
        } else if (netType === NetWorkType.MOBILE) {
            netType = NetWorkType.MOBILE_NONE
        }
        val message: Message = Message.obtain()
        message.what = what
        message.obj = netType
        handler.sendMessage(message)
    }

    override fun onUnavailable() {
        super.onUnavailable()
    }
}
