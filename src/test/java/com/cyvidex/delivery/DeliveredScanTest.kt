/*
 * Tests the sign scan: typed codes are accepted into the scan count, the action button carries the
 * scanned parcels on to the proof-of-delivery screen, and Delivery.proofOfDelivery fills that
 * screen and submits it. The helpers chain in a fixed order: signScan opens the scan screen and
 * switches it to typed entry, and proofForDL3008 builds on it to reach the proof screen. Screens
 * the scan activity starts are never opened here; their results are faked with Robolectric's
 * receiveResult, which is how cancellation and completed signing are simulated. Server state is
 * reset before each test.
 */
package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivitySignScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import android.app.Activity
import android.content.Intent
import com.cyvidex.imcommonkit.common.base.IMLoadingDialog
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A delivered scan, then proof of delivery (type, photo, signature) is submitted. */
@RunWith(RobolectricTestRunner::class)
class DeliveredScanTest {
    @Before
    fun server() = AppTest.server.reset()

    /** The sign scan opened from the dashboard, taking typed codes. */
    private fun signScan(main: Activity): Pair<Activity, DeliveryActivitySignScanBinding> {
        Delivery.tap(main.window.decorView, "Sign scan")
        val scan = AppTest.open(AppTest.nextStarted())
        val b = DeliveryActivitySignScanBinding.bind(Delivery.root(scan))
        // Tapping the top bar's search icon switches the scan screen to typed entry, which the
        // scanInput field below relies on.
        DeliveryCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        return scan to b
    }

    /** DL3008 scanned and taken on to the proof-of-delivery screen. */
    private fun proofForDL3008(main: Activity): Activity {
        val b = signScan(main).second
        Delivery.type(b.scanInput.input!!, "DL3008")
        // Both conditions are awaited because the action button is only enabled once the scan has
        // been accepted and counted.
        Delivery.until("the accepted scan") { b.checkView.getScanNumber() == 1 && b.actionButton.isEnabled }
        b.actionButton.performClick()
        return AppTest.open(AppTest.nextStarted())
    }

    @Test
    fun scannedParcelIsDeliveredWithItsProofAndTheCountsChange() {
        val main = Delivery.dashboard()
        val done = main.findViewById<android.widget.TextView>(R.id.d1) // the delivered count (textView12)
        // The reset server state gives a delivered count of one, so delivering one more parcel
        // should make it two.
        assertEquals("1", done.text.toString())
        Delivery.proofOfDelivery(proofForDL3008(main), "Recipient in person", "Xin Yang")
        Delivery.until("delivered on the server") { Delivery.status("DL3008") == "DELIVERED" }
        val w = AppTest.server.state().waybills["DL3008"]!!
        assertEquals(listOf("SELF", "Xin Yang"), listOf(w.deliveredType, w.deliveredCustomName))
        // Two stored objects are expected: the photo and the signature that proofOfDelivery
        // submits.
        assertTrue(w.pod.size == 1 && w.podSign.isNotEmpty() && AppTest.server.state().objects.size == 2)
        // Switching to another tab and back makes the dashboard reload its counts, which the final
        // wait depends on.
        main.findViewById<android.view.View>(com.cyvidex.main.R.id.navigation_pickup).performClick()
        main.findViewById<android.view.View>(com.cyvidex.main.R.id.navigation_delivery).performClick()
        Delivery.until("the delivered count") { done.text.toString() == "2" }
    }

    /** A bag counts by its parcels after a cancel, and a signed list is not sent again with the next one. */
    @Test
    fun cancelledAndSignedScansLeaveTheCountAndTheNextSignList() {
        // These two are set out for delivery before the dashboard loads, so the bag scanned below
        // can count two parcels.
        for (no in listOf("DL3004", "DL3005")) AppTest.server.state().waybills[no]!!.status = "OUT_FOR_DELIVERY"
        val main = Delivery.dashboard()
        val (scan, b) = signScan(main)
        Delivery.type(b.scanInput.input!!, "BAGD0001")
        Delivery.until("the bag's two parcels") { b.checkView.getScanNumber() == 2 }
        Delivery.type(b.scanInput.input!!, "DL3008")
        Delivery.until("three parcels") { b.checkView.getScanNumber() == 3 }
        b.submitButton.performClick()
        // The cancel screen's result lists the numbers to drop, so the three scanned parcels go
        // down to the bag's two.
        shadowOf(scan).receiveResult(AppTest.nextStarted(), Activity.RESULT_OK,
            Intent().putStringArrayListExtra("scanCancelResult", arrayListOf("DL3008")))
        assertEquals(2, b.checkView.getScanNumber())
        b.actionButton.performClick()
        val sign = AppTest.nextStarted()
        // KEY_PARCELS carries the parcel count, so the bag is counted by its parcels and not as
        // one code.
        assertEquals(2, sign.getIntExtra("KEY_PARCELS", 0))
        // A successful signing result clears the scanned list, so the count goes back to zero.
        shadowOf(scan).receiveResult(sign, Activity.RESULT_OK, Intent())
        assertEquals(0, b.checkView.getScanNumber())
        Delivery.type(b.scanInput.input!!, "DL3008")
        Delivery.until("one parcel") { b.checkView.getScanNumber() == 1 }
        b.actionButton.performClick()
        val next = AppTest.nextStarted()
        assertEquals(1, next.getIntExtra("KEY_PARCELS", 0))
        // The next sign list holds only the new scan; the bag that was already signed is not sent
        // again.
        assertTrue(next.getStringExtra("KEY_SCANNUMBER_LIST")!!.let { "DL3008" in it && "BAGD0001" !in it })
    }

    /** A location refused on submit hides the loading again, and nothing is sent. */
    @Test
    fun refusedLocationHidesTheLoadingAndSendsNothing() {
        val main = Delivery.dashboard()
        // With location = false the location permissions stay ungranted, so the submit has to ask
        // for them.
        Delivery.proofOfDelivery(proofForDL3008(main), "Recipient in person", "Xin Yang", location = false)
        Delivery.until("the location asked for") { Delivery.dialogTexts().contains("Grant") }
        Delivery.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Grant")
        Delivery.until("the loading hidden") { ShadowDialog.getShownDialogs().none { it is IMLoadingDialog && it.isShowing } }
        // The waybill is still out for delivery, which shows that nothing was submitted.
        assertEquals("OUT_FOR_DELIVERY", Delivery.status("DL3008"))
    }
}
