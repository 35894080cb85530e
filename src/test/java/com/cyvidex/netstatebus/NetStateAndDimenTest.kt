/*
 * Checks two separate things: the network-state bus delivers a Wi-Fi change only to registered
 * objects, and a dimension resource converts from dp for an xhdpi screen. The bus test plays the
 * system's part through Robolectric's ConnectivityManager shadow. It marks the active network as
 * Wi-Fi, fires every registered callback, then idles the main looper so queued deliveries run
 * before the asserts.
 */
package com.cyvidex.netstatebus

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cyvidex.netstatebus.annotation.NetWorkState
import com.cyvidex.netstatebus.entity.Mode
import com.cyvidex.netstatebus.entity.NetWorkType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The network-state bus and the dp dimensions. */
@RunWith(RobolectricTestRunner::class)
class NetStateAndDimenTest {
    /**
     * Each Screen records every NetWorkType its WIFI_CONNECT method receives, so two instances can
     * tell a registered receiver from an unregistered one.
     */
    class Screen {
        val heard = mutableListOf<NetWorkType>()
        @NetWorkState(modes = [Mode.WIFI_CONNECT])
        fun onWifi(type: NetWorkType) { heard += type }
    }

    @Test
    fun aChangeToWifiReachesTheRegisteredObjects() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val bus = NetWorkBus.instance!!
        bus.init(app)
        // on stays registered; off is registered and then unregistered, so it must hear nothing.
        val (on, off) = Screen() to Screen()
        bus.register(on)
        bus.register(off)
        bus.unregister(off)
        // The system: the active network is now Wi-Fi, and the registered callbacks hear of it.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Calling onAvailable on every callback held by the shadow ConnectivityManager reports the
        // Wi-Fi network the way the system would.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        // Idling the main looper runs everything posted to it, so any delivery queued there has
        // happened before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(setOf(NetWorkType.WIFI), on.heard.toSet())
        assertEquals(listOf<NetWorkType>(), off.heard)
    }

    /**
     * The xhdpi qualifier fixes the density that getDimensionPixelSize converts with.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun dimensAreConvertedFromDpForTheScreen() {
        // As the photo lists ask for their spacing: 8dp at density 2.
        assertEquals(16, RuntimeEnvironment.getApplication().resources.getDimensionPixelSize(com.cyvidex.dimenconvert.R.dimen.e))
    }
}
