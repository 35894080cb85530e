package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivitySignScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 17: a delivered scan, then proof of delivery (type, photo, signature) is submitted. */
@RunWith(RobolectricTestRunner::class)
class DeliveredScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun scannedParcelIsDeliveredWithItsProofAndTheCountsChange() {
        val main = Delivery.dashboard()
        val done = main.findViewById<android.widget.TextView>(R.id.d1) // the delivered count (textView12)
        assertEquals("1", done.text.toString())
        Delivery.tap(main.window.decorView, "Sign scan")
        val scan = AppTest.open(AppTest.nextStarted())
        val b = DeliveryActivitySignScanBinding.bind(Delivery.root(scan))
        DeliveryCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        Delivery.type(b.scanInput.input!!, "DL3008")
        Delivery.until("the accepted scan") { b.checkView.getScanNumber() == 1 && b.actionButton.isEnabled }
        b.actionButton.performClick()
        val pod = AppTest.open(AppTest.nextStarted())
        Delivery.proofOfDelivery(pod, "Recipient in person", "Xin Yang")
        Delivery.until("delivered on the server") { Delivery.status("DL3008") == "DELIVERED" }
        val w = AppTest.server.state().waybills["DL3008"]!!
        assertEquals(listOf("SELF", "Xin Yang"), listOf(w.deliveredType, w.deliveredCustomName))
        assertTrue(w.pod.size == 1 && w.podSign.isNotEmpty() && AppTest.server.state().objects.size == 2)
        main.findViewById<android.view.View>(com.cyvidex.main.R.id.navigation_pickup).performClick()
        main.findViewById<android.view.View>(com.cyvidex.main.R.id.navigation_delivery).performClick()
        Delivery.until("the delivered count") { done.text.toString() == "2" }
    }
}
