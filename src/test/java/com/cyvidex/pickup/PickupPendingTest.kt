package com.cyvidex.pickup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.pickup.databinding.*
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.ui.home.PickupHomeFragmentNew
import com.cyvidex.pickup.ui.tasks.*
import com.cyvidex.redelivery.AppTest
import com.cyvidex.selectpic.bean.PicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.State
import java.io.File

/** The pending pickup list. */
@RunWith(RobolectricTestRunner::class)
class PickupPendingTest {
    @Before
    fun server() = AppTest.freshStart()

    @Test
    fun pendingListGroupsPerSellerAndFilters() {
        val (pending, adapter) = openPending()
        // The server groups per seller and order type; a non-FM row shows the consignor.
        assertEquals(listOf("S001", "S002", "S003"), adapter.data.map { it.sellerId })
        val texts = AppTest.texts(pending)
        assertTrue(texts.containsAll(listOf("Sunrise Crafts", "(3)", "18 Riverside Road")))
        val search = PickupCommonTopToolBinding.bind(content(pending)).searchInput
        search.setText("PU1004")
        assertEquals(listOf("S002"), adapter.data.map { it.sellerId })
        search.setText("PU1012") // a waybill inside bag BAGP0001
        assertEquals(listOf("S003"), adapter.data.map { it.sellerId })
        search.setText("nobody")
        AppTest.waitFor("the empty view") { adapter.data.isEmpty() && adapter.hasEmptyView() }
        // Every task picked up meanwhile: a finished task makes the list reload, and it empties.
        search.setText("")
        assertEquals(3, adapter.data.size)
        AppTest.server.state().waybills.values.filter { it.status == State.PENDING }.forEach { it.status = State.PICKED }
        LiveEventBus.get(RefreshDataEvent::class.java).post(RefreshDataEvent())
        AppTest.waitFor("the emptied list") { adapter.data.isEmpty() }
    }

    private fun openPending(): Pair<Activity, BaseQuickAdapter<PickUpListResItem, *>> {
        val main = AppTest.signIn() as FragmentActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        AppTest.waitFor("the pickup dashboard") { main.supportFragmentManager.fragments.any { it is PickupHomeFragmentNew && it.view != null } }
        val home = main.supportFragmentManager.fragments.first { it is PickupHomeFragmentNew }
        PickupFragmentHomeBinding.bind(home.requireView()).pickupShortcut.performClick()
        val pending = AppTest.open(AppTest.nextStarted())
        @Suppress("UNCHECKED_CAST")
        val adapter = PickupActivityPendingPickupBinding.bind(content(pending)).rv.adapter as BaseQuickAdapter<PickUpListResItem, *>
        AppTest.waitFor("the pending tasks") { adapter.data.size == 3 }
        return pending to adapter
    }

    private fun content(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

}
