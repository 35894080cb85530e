/*
 * Drives the delivered-history screens end to end against the test server. It seeds a
 * proof-of-delivery image on one waybill, opens the delivered list from the dashboard, follows a
 * row into its group detail and then the waybill detail, and checks the intent the photos open.
 * Each screen is reached by opening the next started intent, so the taps must come in this order.
 * Stepping back a day on the list then checks that the day's rows are gone.
 */
package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivitySignedBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delivered history lists the day's deliveries, opens a row's detail and its waybill detail; an empty day is empty. */
@RunWith(RobolectricTestRunner::class)
class DeliveredHistoryTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun listsTheDayOpensDetailAndShowsEmptyDay() {
        // The image path set here is the suffix the final assertion expects on the viewer intent's
        // data URI.
        AppTest.server.state().waybills["DL3011"]!!.pod = mutableListOf("pod/DL3011.jpg")
        val main = Delivery.dashboard()
        main.findViewById<android.view.View>(R.id.e0).performClick() // the delivered shortcut (layoutPrimeSecond)
        val signed = AppTest.open(AppTest.nextStarted())
        Delivery.until("the delivered list") { AppTest.texts(signed).contains("Kai Zhou") }
        Delivery.tap(signed.window.decorView, "Kai Zhou")
        val detail = AppTest.open(AppTest.nextStarted())
        Delivery.until("the group's waybills") { AppTest.texts(detail).contains("DL3011") }
        Delivery.tap(detail.window.decorView, "DL3011")
        val waybill = AppTest.open(AppTest.nextStarted())
        Delivery.until("the waybill detail") { AppTest.texts(waybill).contains("Recipient in person") }
        Delivery.tap(waybill.window.decorView, "Photos") // the proof-of-delivery images open in the viewer
        assertTrue(AppTest.nextStarted().data.toString().endsWith("/pod/DL3011.jpg"))
        val b = DeliveryActivitySignedBinding.bind(Delivery.root(signed))
        b.backImage.performClick() // the day before
        Delivery.until("the empty day") { AppTest.texts(signed).none { it == "Kai Zhou" } }
        // An empty day is asserted as one adapter item with empty data, so the adapter's count
        // includes one row beyond its data.
        assertTrue(b.itemList.adapter!!.itemCount == 1 && (b.itemList.adapter as com.cyvidex.delivery.ui.adapter.DeliverySignedListAdapter).data.isEmpty())
    }
}
