/*
 * Runs the bagging flow against the reset test server. The server checks each typed bag number. A
 * refused number keeps the bag scan open behind a dialog, while an accepted one opens the packet
 * screen and finishes the bag scan. Waybills typed into the packet screen are sealed into that bag
 * on submit, and the test checks the server's bag record and both counters.
 */
package com.cyvidex.pickup

import com.cyvidex.pickup.databinding.PickupActivityPacketCodeScanBinding
import com.cyvidex.pickup.databinding.PickupActivityPacketScanBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A typed bag number, then typed waybills into the bag, sealed on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PacketScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun bagBreakingTheRuleIsRefusedAndAGoodBagIsSealedWithTwoWaybills() {
        val bagScan = Scan.tile(AppTest.signIn(), "Packet")
        val b = PickupActivityPacketScanBinding.bind(Scan.root(bagScan))
        Scan.type(b.inputEdit.input!!, "BAG-00001")
        // The server refuses BAG-00001 because it breaks the barcode rule, and the refusal is
        // shown in a dialog; BAGN0001 passes.
        AppTest.waitFor("the server's refusal") { Scan.dialogTexts().contains("Bag number BAG-00001 breaks the barcode rule") }
        assertTrue(!bagScan.isFinishing)
        Scan.tap(Scan.dialog(), "OK")
        Scan.type(b.inputEdit.input!!, "BAGN0001")
        val packet = AppTest.open(AppTest.nextStarted())
        // The bag scan screen finishes once it hands the accepted number to the packet screen.
        assertTrue(bagScan.isFinishing)

        val p = PickupActivityPacketCodeScanBinding.bind(Scan.root(packet))
        assertEquals("BAGN0001", p.textView.text.toString())
        PickupCommonTopBarBinding.bind(p.root).searchIcon.performClick()
        Scan.type(p.barcodeInputEdit.input!!, "PU1001")
        Scan.type(p.barcodeInputEdit.input!!, "PU1002")
        AppTest.waitFor("two waybills") { p.checkView.getScanNumber() == 2 }
        p.plainButton.performClick()
        // After sealing, altCheckView counts one sealed bag and checkView drops back to zero
        // waybills.
        AppTest.waitFor("the sealed bag") { p.altCheckView.getScanNumber() == 1 }
        assertEquals(setOf("PU1001", "PU1002"), AppTest.server.state().bags["BAGN0001"]!!.waybillNos.toSet())
        assertEquals(0, p.checkView.getScanNumber())
    }
}
