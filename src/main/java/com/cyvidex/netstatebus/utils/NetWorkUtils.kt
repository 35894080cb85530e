/*
 * Maps the device's active network to a NetWorkType by asking ConnectivityManager for that
 * network's capabilities.
 */
package com.cyvidex.netstatebus.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cyvidex.netstatebus.entity.NetWorkType

object NetWorkUtils {

    /**
     * The transport of the active network: Wi-Fi, mobile, or NONE when there is no active
     * network or it is of another kind.
     */
    @JvmStatic
    fun getNetType(context: Context): NetWorkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when the device is offline, and getNetworkCapabilities then
        // returns null, giving NONE.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            ?: return NetWorkType.NONE
        // Wi-Fi is checked first, so a network reporting both transports counts as WIFI; Ethernet
        // and any other transport give NONE.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetWorkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetWorkType.MOBILE
            else -> NetWorkType.NONE
        }
    }
}
