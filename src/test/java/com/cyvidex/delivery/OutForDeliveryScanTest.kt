/*
 * Tests the out-for-delivery scan. Typed numbers move waybills to OUT_FOR_DELIVERY on the server,
 * and an unknown number shows the server's message while the count stays the same. Each number is
 * confirmed on the server before the next one is typed, so the scans happen strictly in order.
 */
package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivityOutForScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The out-for-delivery scan takes typed waybill numbers out for delivery. */
@RunWith(RobolectricTestRunner::class)
class OutForDeliveryScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun typedNumbersGoOutForDeliveryAndUnknownShowsServerMessage() {
        val main = Delivery.dashboard()
        Delivery.tap(main.window.decorView, "Out for delivery scan")
        val scan = AppTest.open(AppTest.nextStarted())
        val b = DeliveryActivityOutForScanBinding.bind((scan.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        DeliveryCommonTopBarBinding.bind(b.root).searchIcon.performClick() // manual entry
        for (no in listOf("DL3001", "DL3002")) {
            Delivery.type(b.inputEditText.input!!, no)
            // The wait is on the server's status, not the screen, so each number's effect is
            // confirmed before the next is typed.
            Delivery.until("$no out for delivery") { Delivery.status(no) == "OUT_FOR_DELIVERY" }
        }
        // Both counters are awaited together, because they update only after the server has
        // replied.
        Delivery.until("two scanned") { b.checkSecond.getScanNumber() == 2 && b.checkFirst.getScanNumber() == 5 }
        Delivery.type(b.inputEditText.input!!, "DL9999999")
        Delivery.until("the server's message") { Delivery.dialogTexts().contains("Unknown number DL9999999") }
        // The refused number leaves the scanned count at two.
        assertEquals(2, b.checkSecond.getScanNumber())
    }
}
