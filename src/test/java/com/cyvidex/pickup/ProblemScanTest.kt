/*
 * Signs in and reads a count from the dashboard's pendingCountText. It then opens the problem scan
 * tile, types two waybills, picks a problem type and reason on the confirm screen, and waits until
 * the server marks both waybills PICKUP_PROBLEM with the expected reason code. A second sign-in
 * reloads the dashboard, whose count must have risen by two. The Config qualifiers fix the screen
 * at 411 by 891 dp on every run.
 */
package com.cyvidex.pickup

import com.cyvidex.pickup.databinding.PickupActivityFmPickupScanBinding
import com.cyvidex.pickup.databinding.PickupActivityProblemConfirmBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.cyvidex.pickup.databinding.PickupFragmentHomeBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Two typed waybills reported as a problem with a chosen type and reason; the dashboard counts them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProblemScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun twoTypedWaybillsAreReportedAsProblems() {
        val main = AppTest.signIn()
        val before = problems(main)
        val scan = Scan.tile(main, "Problem scan")
        val b = PickupActivityFmPickupScanBinding.bind(Scan.root(scan))
        PickupCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        Scan.type(b.barcodeInputEdit.input!!, "PU1003")
        Scan.type(b.barcodeInputEdit.input!!, "PU1004")
        // Both typed codes must show as rows before the plain button moves on to the confirm
        // screen.
        AppTest.waitFor("two rows") { b.checkView.getScanNumber() == 2 }

        b.plainButton.performClick()
        val confirm = AppTest.open(AppTest.nextStarted())
        val c = PickupActivityProblemConfirmBinding.bind(Scan.root(confirm))
        // Each panel opens a dialog, and the option with the given text is tapped in the latest
        // one.
        c.firstPanel.performClick()
        Scan.tap(Scan.dialog(), "Address")
        c.secondPanel.performClick()
        Scan.tap(Scan.dialog(), "Address not found")
        c.confirmButton.performClick()
        AppTest.waitFor("the problem report") {
            listOf("PU1003", "PU1004").all { AppTest.server.state().waybills[it]!!.status == "PICKUP_PROBLEM" }
        }
        assertEquals("ADDR02", AppTest.server.state().waybills["PU1003"]!!.problemReason)
        // Signing in again builds a new main screen, whose dashboard loads the updated count.
        assertEquals(before + 2, problems(AppTest.signIn()))
    }

    /** The problem count on the pickup dashboard of [main], once loaded. */
    private fun problems(main: android.app.Activity): Int {
        // Polls until the home fragment has a view and its text parses as a number; a null from
        // toIntOrNull keeps the wait going.
        var count: Int? = null
        AppTest.waitFor("the dashboard's problem count") {
            val home = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .firstOrNull { it is com.cyvidex.pickup.ui.home.PickupHomeFragmentNew && it.view != null }
            count = home?.let { PickupFragmentHomeBinding.bind(it.requireView()).pendingCountText.text.toString().toIntOrNull() }
            count != null
        }
        return count!!
    }
}
