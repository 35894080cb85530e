/*
 * Drives LocationServiceManager through a helper that turns its listener callback into a returned
 * value, then runs the delivery flow that records a proof-of-delivery position. locate() waits
 * until the listener has stored either a Location or an exception and returns whichever came. The
 * first test expects a PermissionException while the location permissions are missing, and a
 * native fix after granting them and simulating a GPS location. The second test signs a waybill
 * through the sign-scan screen and checks the position the server stored.
 */
package com.cyvidex.location

import android.Manifest
import android.location.LocationManager
import com.cyvidex.delivery.Delivery
import com.cyvidex.delivery.databinding.DeliveryActivitySignScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.location.entity.Location
import com.cyvidex.location.exception.PermissionException
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The location, with Play services absent, and the delivered submit that sends it. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @Before
    fun server() = AppTest.server.reset()

    /**
     * The result is typed Any because success and failure share one slot; a success called with a
     * null location leaves the slot null, so the wait goes on.
     */
    private fun locate(ask: (GetLocationResultListener) -> Unit): Any {
        var out: Any? = null
        ask(object : GetLocationResultListener {
            override fun onSuccess(location: Location?) { out = location }
            override fun onFailure(exception: Exception?) { out = exception }
        })
        AppTest.waitFor("the location") { out != null }
        return out!!
    }

    @Test
    fun withoutPlayServicesTheDevicesFixIsReturned() {
        val app = RuntimeEnvironment.getApplication()
        val manager = LocationServiceManager.getInstance()
        // With no permission granted yet, the native call must fail with PermissionException
        // rather than return a fix.
        assertTrue(locate { manager.getCurrentLocationByNative(app, it) } is PermissionException)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.61; longitude = 114.02 })
        // Here getCurrentLocation is called, not the native method; with Play services absent the
        // fix it returns must still carry the "native" provider value.
        val l = locate { manager.getCurrentLocation(app, it) } as Location
        assertEquals(listOf(22.61, 114.02, "native"), listOf(l.latitude, l.longitude, l.serviceProvider))
    }

    @Test
    fun theDeliveredSubmitSendsTheFix() {
        val main = Delivery.dashboard()
        Delivery.tap(main.window.decorView, "Sign scan")
        val b = DeliveryActivitySignScanBinding.bind(Delivery.root(AppTest.open(AppTest.nextStarted())))
        DeliveryCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        Delivery.type(b.scanInput.input!!, "DL3008")
        Delivery.until("the accepted scan") { b.checkView.getScanNumber() == 1 && b.actionButton.isEnabled }
        b.actionButton.performClick()
        // The proof-of-delivery helper puts the device at 22.54, 114.06 before submitting.
        Delivery.proofOfDelivery(AppTest.open(AppTest.nextStarted()), "Recipient in person", "Xin Yang")
        Delivery.until("delivered on the server") { Delivery.status("DL3008") == "DELIVERED" }
        val w = AppTest.server.state().waybills["DL3008"]!!
        // podLat and podLng are read from the server's stored waybill, so they show what the
        // submit sent, not the device's state.
        assertEquals(listOf(22.54, 114.06), listOf(w.podLat, w.podLng))
    }
}
