/*
 * Tests the problem-delivery screens opened from the dashboard's problem shortcut. The first test
 * goes from the list to a group, then to the waybill detail, and delivers the problem parcel with
 * Delivery.proofOfDelivery before checking the sign type stored on the server. The second test
 * turns a second waybill into a problem before the dashboard loads, then checks the reason filter
 * and the per-waybill grouping against the adapter's data. Server state is reset before each test.
 */
package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivityProblemBinding
import com.cyvidex.delivery.databinding.DeliveryActivityProblemWaybillDetailBinding
import com.cyvidex.delivery.ui.problem.DeliveryProblemAdapter
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The problem list, its group and waybill detail, and delivering the problem parcel. */
@RunWith(RobolectricTestRunner::class)
class DeliveryProblemTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun problemParcelIsShownThenDelivered() {
        val main = Delivery.dashboard()
        main.findViewById<android.view.View>(R.id.f0).performClick() // the problem shortcut (layoutPrimeThird)
        val list = AppTest.open(AppTest.nextStarted())
        Delivery.until("the problem list") { AppTest.texts(list).contains("Hong Li") }
        Delivery.tap(list.window.decorView, "Hong Li")
        val group = AppTest.open(AppTest.nextStarted())
        Delivery.until("the group's waybills") { AppTest.texts(group).contains("DL3010") }
        Delivery.tap(group.window.decorView, "DL3010")
        val detail = AppTest.open(AppTest.nextStarted())
        // Either wording is accepted: the detail may show the reason with its type prefix or on
        // its own.
        Delivery.until("the server's detail") { AppTest.texts(detail).contains("Customer/Recipient refused the parcel") || AppTest.texts(detail).contains("Recipient refused the parcel") }
        // The detail's delivery button opens the screen that Delivery.proofOfDelivery binds as its
        // proof-of-delivery screen.
        DeliveryActivityProblemWaybillDetailBinding.bind(Delivery.root(detail)).btnDelivery.performClick()
        Delivery.proofOfDelivery(AppTest.open(AppTest.nextStarted()), "Family member", "Hong Li")
        Delivery.until("delivered on the server") { Delivery.status("DL3010") == "DELIVERED" }
        // The sign type "Family member" is stored as FAMILY.
        assertEquals("FAMILY", AppTest.server.state().waybills["DL3010"]!!.deliveredType)
    }

    @Test
    fun filterNarrowsAndGroupingRegroups() {
        // This is set up before the dashboard loads, so the problem list holds two problems with
        // different types and reasons.
        AppTest.server.state().waybills["DL3008"]!!.apply { status = "DELIVERY_PROBLEM"; problemType = "Address"; problemReason = "ADDR01"; problemDate = server.State.now() }
        val main = Delivery.dashboard()
        main.findViewById<android.view.View>(R.id.f0).performClick()
        val list = AppTest.open(AppTest.nextStarted())
        val b = DeliveryActivityProblemBinding.bind(Delivery.root(list))
        val rows = { (b.recyclerView.adapter as DeliveryProblemAdapter).data.map { "${it.scanNumber} ${it.consignee}" } }
        // Rows are summarised as number and consignee and expected in this order.
        Delivery.until("both problems") { rows() == listOf("DL3008 Xin Yang", "DL3010 Hong Li") }
        b.filterButton.performClick() // the reasons of the basic data, grouped by type
        // The filter lists the problem types together with their reasons, and both are checked on
        // screen.
        Delivery.until("the reasons") { AppTest.texts(list).containsAll(listOf("Address", "Address incomplete", "Customer", "Recipient refused the parcel")) }
        Delivery.tap(list.window.decorView, "Recipient refused the parcel")
        // Picking a reason keeps only the waybills that have it.
        Delivery.until("narrowed to that reason") { rows() == listOf("DL3010 Hong Li") }
        b.groupButton.performClick()
        Delivery.until("the groupings") { AppTest.texts(list).contains("Waybill number") }
        Delivery.tap(list.window.decorView, "Waybill number") // the second: a row a number, with its problem
        // Per-waybill rows show the number together with the problem written as type and reason.
        Delivery.until("regrouped") { AppTest.texts(list).containsAll(listOf("DL3010", "Customer/Recipient refused the parcel")) }
        // The reason filter stays applied after regrouping.
        assertEquals(listOf("DL3010 Hong Li"), rows())
    }
}
