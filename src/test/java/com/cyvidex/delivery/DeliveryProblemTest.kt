package com.cyvidex.delivery

import com.cyvidex.delivery.databinding.DeliveryActivityProblemWaybillDetailBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 20: the problem list, its group and waybill detail, and delivering the problem parcel. */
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
        Delivery.until("the server's detail") { AppTest.texts(detail).contains("Customer/Recipient refused the parcel") || AppTest.texts(detail).contains("Recipient refused the parcel") }
        DeliveryActivityProblemWaybillDetailBinding.bind(Delivery.root(detail)).btnDelivery.performClick()
        Delivery.proofOfDelivery(AppTest.open(AppTest.nextStarted()), "Family member", "Hong Li")
        Delivery.until("delivered on the server") { Delivery.status("DL3010") == "DELIVERED" }
        assertEquals("FAMILY", AppTest.server.state().waybills["DL3010"]!!.deliveredType)
    }
}
