/*
 * Walks the FM pickup flow end to end. Waybills are typed into the scan list, and the server
 * refuses an unknown number. The test then opens the confirm screen with its seller row, checks
 * the seller's pickup code, takes a drawn signature and submits. Each child screen is opened from
 * the intent its parent started and is closed through returnTo before the next step. The final
 * checks read the server state: the two typed waybills are picked up, and PU1003, which was never
 * scanned, is still pending.
 */
package com.cyvidex.pickup

import android.view.View
import com.cyvidex.pickup.databinding.PickupActivityCheckCodeBinding
import com.cyvidex.pickup.databinding.PickupActivityFmPickupConfirmBinding
import com.cyvidex.pickup.databinding.PickupActivityFmPickupScanBinding
import com.cyvidex.pickup.databinding.PickupActivitySignatureBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** FM pickup scan with typed codes, seller pickup code, signature, submit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FmPickupScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun typedWaybillsArePickedUpAfterTheSellerCode() {
        val scan = Scan.tile(AppTest.signIn(), "FM pickup")
        val b = PickupActivityFmPickupScanBinding.bind(Scan.root(scan))
        PickupCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        Scan.type(b.barcodeInputEdit.input!!, "PU1001")
        // NOSUCH1 is not a known waybill, so the server's message appears in a dialog and no row
        // is added for it.
        Scan.type(b.barcodeInputEdit.input!!, "NOSUCH1")
        AppTest.waitFor("the server's block message") { Scan.dialogTexts().contains("Unknown number NOSUCH1") }
        Scan.tap(Scan.dialog(), "OK")
        Scan.type(b.barcodeInputEdit.input!!, "")
        Scan.type(b.barcodeInputEdit.input!!, "PU1002")
        AppTest.waitFor("two rows") { b.checkView.getScanNumber() == 2 }
        // The list holds exactly the two accepted codes; NOSUCH1 left no row.
        assertTrue(AppTest.texts(scan).containsAll(listOf("PU1001", "PU1002")))

        b.plainButton.performClick()
        val confirm = AppTest.open(AppTest.nextStarted())
        val c = PickupActivityFmPickupConfirmBinding.bind(Scan.root(confirm))
        // Waiting for the seller name makes sure the confirm screen has loaded its data before its
        // views are tapped.
        AppTest.waitFor("the seller row") { AppTest.texts(confirm).contains("Sunrise Crafts") }
        // The seller's pickup code: a wrong one keeps the check screen open, the right one returns.
        confirm.findViewById<View>(R.id.rl_code_check).performClick()
        val codeAsk = AppTest.nextStarted()
        val check = AppTest.open(codeAsk)
        val k = PickupActivityCheckCodeBinding.bind(Scan.root(check))
        // "0000" is refused: the title text becomes visible and the check screen stays open.
        Scan.type(k.codeInput.input!!, "0000")
        AppTest.waitFor("the wrong code") { k.titleText.visibility == View.VISIBLE }
        assertTrue(!check.isFinishing)
        // "1234" is accepted, so the check screen finishes, and after returnTo the confirm screen
        // shows the code.
        Scan.type(k.codeInput.input!!, "1234")
        AppTest.waitFor("the code accepted") { check.isFinishing }
        Scan.returnTo(confirm, codeAsk, check)
        assertTrue(AppTest.texts(confirm).contains("1234"))
        // The consignor signs, then the pickup is submitted.
        c.fifthLayout.performClick()
        val signAsk = AppTest.nextStarted()
        val sign = AppTest.open(signAsk)
        Scan.draw(PickupActivitySignatureBinding.bind(Scan.root(sign)).signatureBoard)
        // tv_right saves the drawn signature, and the signature screen then finishes.
        sign.findViewById<View>(com.cyvidex.common.R.id.tv_right).performClick()
        AppTest.waitFor("the signature saved") { sign.isFinishing }
        Scan.returnTo(confirm, signAsk, sign)
        // The test waits until the button is enabled, with both the code and the signature in
        // place, before tapping it.
        AppTest.waitFor("confirm enabled") { c.confirmButton.isEnabled }
        c.confirmButton.performClick()
        AppTest.waitFor("the pickup") { listOf("PU1001", "PU1002").all { AppTest.server.state().waybills[it]!!.status == "PICKED_UP" } }
        // PU1003 was never scanned, so the submit must leave it PENDING_PICKUP while PU1001 and
        // PU1002 turn PICKED_UP.
        assertEquals("PENDING_PICKUP", AppTest.server.state().waybills["PU1003"]!!.status)
    }
}
