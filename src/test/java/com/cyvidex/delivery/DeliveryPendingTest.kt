package com.cyvidex.delivery

import android.location.Location
import android.location.LocationManager
import com.cyvidex.delivery.databinding.DeliveryActivityPendingBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopToolBinding
import com.cyvidex.delivery.ui.pending.PendingDeliveryAdapter
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 19: the pending delivery list (grouping, search) and a group's delivery task. */
@RunWith(RobolectricTestRunner::class)
class DeliveryPendingTest {
    @Before
    fun server() = AppTest.server.reset()

    /** Wei Zhang's two parcels out for delivery too; the dashboard's pending list opened, with a location. */
    private fun pending(): android.app.Activity {
        listOf("DL3001", "DL3002").forEach { AppTest.server.state().waybills[it]!!.apply { status = "OUT_FOR_DELIVERY"; deliveryDate = server.State.now() } }
        val main = Delivery.dashboard()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06 })
        main.findViewById<android.view.View>(R.id.d0).performClick() // the pending shortcut (layoutPrimeFirst)
        return AppTest.open(AppTest.nextStarted())
    }

    @Test
    fun pendingListGroupsAndSearches() {
        val list = pending()
        val b = DeliveryActivityPendingBinding.bind(Delivery.root(list))
        val rows = { (b.recyclerTasks.adapter as PendingDeliveryAdapter).data.map { "${it.scanNumber} ${it.consignee} ${it.num}" } }
        val byRecipient = listOf("DL3001 Wei Zhang 2", "DL3008 Xin Yang 1", "DL3009 Green Leaf Store 1")
        Delivery.until("the server's out-for-delivery parcels") { rows() == byRecipient }
        assertTrue(AppTest.texts(list).containsAll(listOf("Wei Zhang", "(2)", "101 Central Road")))
        b.layoutTabAll.performClick() // the grouping
        Delivery.until("the grouping options") { AppTest.texts(list).contains("Return") }
        Delivery.tap(list.window.decorView, "Return") // the second option: a row a parcel
        Delivery.until("regrouped") { rows().size == 4 }
        assertEquals(listOf("DL3001 Wei Zhang 1", "DL3002 Wei Zhang 1", "DL3008 Xin Yang 1", "DL3009 Green Leaf Store 1"), rows())
        assertTrue(AppTest.texts(list).contains("DL3001")) // titled by number now
        val search = DeliveryCommonTopToolBinding.bind(b.root).searchInput
        search.setText("xin")
        assertEquals(listOf("DL3008 Xin Yang 1"), rows())
        search.setText("")
        assertEquals(4, rows().size)
    }
}
