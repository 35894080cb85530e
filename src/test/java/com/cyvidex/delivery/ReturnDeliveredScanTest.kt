/*
 * Tests the return sign scan. The return tile is scrolled into view, a normal parcel is refused
 * with a dialog, and a return parcel counts only after a confirmation dialog. The proof screen
 * then return-delivers it, and the refused parcel's server status is checked as unchanged at the
 * end.
 */
package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivityReturnSignScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A return parcel is confirmed, scanned and return-delivered with its proof; a normal parcel is refused. */
@RunWith(RobolectricTestRunner::class)
class ReturnDeliveredScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun confirmedReturnIsReturnDeliveredAndNormalParcelRefused() {
        val main = Delivery.dashboard()
        // The third tile lies below the small test screen's fold: scroll the tiles to it, then tap it.
        val tiles = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.Y) // fragmentHomeNewRecyclerView
        // Scrolling does not bind the row at once; the wait lets frames run until the tile's text
        // can be found.
        tiles.scrollToPosition(2)
        Delivery.until("the return tile") { Delivery.find(main.window.decorView, "Return sign scan") != null }
        Delivery.tap(main.window.decorView, "Return sign scan")
        val scan = AppTest.open(AppTest.nextStarted())
        val b = DeliveryActivityReturnSignScanBinding.bind(Delivery.root(scan))
        DeliveryCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        Delivery.type(b.scanInput.input!!, "DL3008")
        Delivery.until("the refusal") { Delivery.dialogTexts().contains("DL3008 is not a return parcel") }
        // The refusal dialog is dismissed so that the next dialogTexts check reads the
        // confirmation dialog and not this one.
        ShadowDialog.getLatestDialog().dismiss()
        Delivery.type(b.scanInput.input!!, "DL3009")
        Delivery.until("the server's question") { Delivery.dialogTexts().contains("Return DL3009 to the sender?") }
        // The scan is counted only after Confirm is tapped, as the following wait checks.
        Delivery.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")
        Delivery.until("the accepted scan") { b.checkView.getScanNumber() == 1 && b.actionButton.isEnabled }
        // The refused number never entered the scanned list.
        assertTrue(!AppTest.texts(scan).contains("DL3008"))
        b.actionButton.performClick()
        Delivery.proofOfDelivery(AppTest.open(AppTest.nextStarted()), "Reception desk", "Front desk")
        Delivery.until("returned on the server") { Delivery.status("DL3009") == "RETURN_DELIVERED" }
        // The sign type "Reception desk" is stored as RECEPTION.
        assertEquals("RECEPTION", AppTest.server.state().waybills["DL3009"]!!.deliveredType)
        assertEquals("OUT_FOR_DELIVERY", Delivery.status("DL3008"))
    }
}
