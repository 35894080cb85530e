/*
 * Opens the picked-up history from the pickup dashboard and checks it by day. Today has one row,
 * the day before shows the adapter's empty view, and the test then switches back to today. It
 * opens today's row to its detail screen, and that screen's first row to a waybill detail.
 * freshStart before the test gives the same seeded data on every run. The helpers take each new
 * activity from the intent that the last click started.
 */
package com.cyvidex.pickup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvidex.pickup.databinding.*
import com.cyvidex.pickup.ui.home.PickupHomeFragmentNew
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picked-up history by day, with its details. */
@RunWith(RobolectricTestRunner::class)
class PickupCompleteTest {
    @Before
    fun server() = AppTest.freshStart()

    @Test
    fun pickedUpHistoryByDayWithDetails() {
        // In this test, returnShortcut on the dashboard opens the history list.
        val list = openFromDashboard { it.returnShortcut }
        val b = PickupActivityCompletedBinding.bind(content(list))
        val adapter = b.recyclerView.adapter as BaseQuickAdapter<*, *>
        AppTest.waitFor("today's pickups") { adapter.data.size == 1 }
        // Both texts come from today's one row.
        assertTrue(AppTest.texts(list).containsAll(listOf("Bob Li", "(1)")))
        b.secondLayout.performClick() // the day before: nothing picked up
        // Both must hold: the data is empty and the adapter has an empty view set.
        AppTest.waitFor("the empty day") { adapter.data.isEmpty() && adapter.hasEmptyView() }
        b.firstLayout.performClick()
        AppTest.waitFor("today again") { adapter.data.size == 1 }
        val detail = openRow(b.recyclerView, 0)
        val waybill = openRow(PickupActivityCompletedDetailBinding.bind(content(detail)).recyclerView, 0)
        // Waiting for LB1010 lets the waybill detail load before the fuller text check.
        AppTest.waitFor("the waybill detail") { AppTest.texts(waybill).contains("LB1010") }
        assertTrue(AppTest.texts(waybill).containsAll(listOf("PU1010", "Bob Li", "40 Market Road")))
    }

    /**
     * The loop waits until PickupHomeFragmentNew exists and has a view, because requireView throws
     * while the view is null.
     */
    private fun openFromDashboard(shortcut: (PickupFragmentHomeBinding) -> View): Activity {
        val main = AppTest.signIn() as FragmentActivity
        AppTest.waitFor("the pickup dashboard") { main.supportFragmentManager.fragments.any { it is PickupHomeFragmentNew && it.view != null } }
        val home = main.supportFragmentManager.fragments.first { it is PickupHomeFragmentNew }
        shortcut(PickupFragmentHomeBinding.bind(home.requireView())).performClick()
        return AppTest.open(AppTest.nextStarted())
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so the click waits
     * for a view holder.
     */
    private fun openRow(rv: RecyclerView, i: Int): Activity {
        AppTest.waitFor("row $i") { rv.findViewHolderForAdapterPosition(i) != null }
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        return AppTest.open(AppTest.nextStarted())
    }

    /**
     * The first child of android.R.id.content is the root of the activity's layout, which is the
     * view the bindings bind to.
     */
    private fun content(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly, or null
     * when none matches.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null
}
