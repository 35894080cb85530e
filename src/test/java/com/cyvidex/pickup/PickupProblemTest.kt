/*
 * Checks the pickup problem list, opened from the dashboard's scan shortcut. The seeded problem
 * parcel leads through its detail screen to a waybill detail. After a second parcel is marked as a
 * problem, the filter dialog narrows the list to the Address group. Server state is changed before
 * signing in, so the list loads the change. The helpers open screens from the dashboard or from a
 * laid-out list row, and bind to the layout root.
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

/** Pickup problems, with their details. */
@RunWith(RobolectricTestRunner::class)
class PickupProblemTest {
    @Before
    fun server() = AppTest.freshStart()

    @Test
    fun problemListWithDetails() {
        // In these tests, scanShortcut on the dashboard opens the problem list.
        val list = openFromDashboard { it.scanShortcut }
        val b = PickupActivityProblemBinding.bind(content(list))
        val adapter = b.recyclerView.adapter as BaseQuickAdapter<*, *>
        AppTest.waitFor("the problem parcels") { adapter.data.size == 1 }
        val detail = openRow(b.recyclerView, 0)
        val waybill = openRow(PickupActivityProblemDetailBinding.bind(content(detail)).itemList, 0)
        AppTest.waitFor("the waybill detail") { AppTest.texts(waybill).contains("LB1009") }
        // The waybill detail shows PU1009 and its problem group, Address.
        assertTrue(AppTest.texts(waybill).containsAll(listOf("PU1009", "Address")))
    }

    @Test
    fun problemTypeFilterNarrowsTheList() {
        // PU1004 becomes a second problem parcel, with type Customer and reason CUST01, so the
        // list holds two rows and the Address filter has one to drop.
        AppTest.server.state().waybills["PU1004"]!!.apply { status = "PICKUP_PROBLEM"; problemType = "Customer"; problemReason = "CUST01" }
        val list = openFromDashboard { it.scanShortcut }
        val b = PickupActivityProblemBinding.bind(content(list))
        val adapter = b.recyclerView.adapter as BaseQuickAdapter<*, *>
        AppTest.waitFor("both problem parcels") { adapter.data.size == 2 }
        b.problemContent.performClick() // the filter dialog: group "Address" heads its reasons
        // The filter list is looked up through the activity window's decor view rather than the
        // layout root.
        val filter = list.window.decorView.findViewById<RecyclerView>(R.id.rv_problem_filter)
        // Choosing row 0, the Address group, takes the list from 2 rows to 1.
        row(filter, 0).performClick()
        AppTest.waitFor("the Address problems only") { adapter.data.size == 1 }
        // The remaining row is Sunrise Crafts, and Bob Li's row has been filtered out.
        assertTrue(AppTest.texts(list).contains("Sunrise Crafts") && !AppTest.texts(list).contains("Bob Li"))
    }

    private fun openFromDashboard(shortcut: (PickupFragmentHomeBinding) -> View): Activity {
        val main = AppTest.signIn() as FragmentActivity
        AppTest.waitFor("the pickup dashboard") { main.supportFragmentManager.fragments.any { it is PickupHomeFragmentNew && it.view != null } }
        val home = main.supportFragmentManager.fragments.first { it is PickupHomeFragmentNew }
        shortcut(PickupFragmentHomeBinding.bind(home.requireView())).performClick()
        return AppTest.open(AppTest.nextStarted())
    }

    private fun openRow(rv: RecyclerView, i: Int): Activity {
        row(rv, i).performClick()
        return AppTest.open(AppTest.nextStarted())
    }

    /**
     * The loop waits for a laid-out view holder, because findViewHolderForAdapterPosition returns
     * null until then.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        AppTest.waitFor("row $i") { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun content(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly, or null
     * when none matches.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null
}
